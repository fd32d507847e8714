/*
 * Base for the app's activities. onCreate fetches the shared ApplicationComponent, stores the
 * activity as mContext, sets the layout from getLayoutId and then calls setupView, so subclasses
 * supply those two hooks and build their screen inside setupView. A toolbar with id toolbar can be
 * made the action bar through initTitleLayout. Every touch that starts hides the soft keyboard,
 * and getToolBarMenuLayout can name an options menu to inflate.
 */
package net.cytabex.weixiaobao.common.base.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.inject.component.ApplicationComponent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read from the application object in onCreate before setupView runs, so subclasses may use it
     * while building views.
     */
    protected ApplicationComponent applicationComponent;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are assigned before setContentView and setupView, so setupView overrides can
        // rely on them.
        applicationComponent = ((MyApplication) getApplication()).getComponent();
        mContext = this;
        setContentView(getLayoutId());
        setupView();
    }

    /**
     * Layout resource passed to setContentView; it must contain a view with id toolbar if
     * initTitleLayout is used.
     */
    protected abstract int getLayoutId();
    public abstract void setupView();

    /**
     * 初始化TitleBar
     */
    protected final Toolbar initTitleLayout(Integer titleId, Integer iconId,
                                            View.OnClickListener listener) {
        // Needs the layout from getLayoutId to hold R.id.toolbar; the toolbar becomes the support
        // action bar, which is why the title is set through getSupportActionBar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if(toolbar == null){
            return null;
        }
        //返回按钮事件
        if (iconId != null) {
            toolbar.setNavigationIcon(iconId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        //标题
        if(titleId != null){
            getSupportActionBar().setTitle(titleId);
        }
        //监听事件
        if (listener != null) {
            // A toolbar keeps only one navigation click listener, so a non-null listener replaces
            // the finish handler installed above.
            toolbar.setNavigationOnClickListener(listener);
        }
        return toolbar;
    }
    /**
     * Same as the resource-id variant, but takes the title as text; a null title leaves the action
     * bar title unchanged.
     */
    protected final Toolbar initTitleLayout(String title, Integer iconId,
                                            View.OnClickListener listener) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if(toolbar == null){
            return null;
        }
        //返回按钮事件
        if (iconId != null) {
            toolbar.setNavigationIcon(iconId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        //标题
        if(title != null){
            getSupportActionBar().setTitle(title);
        }
        //监听事件
        if (listener != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
        return toolbar;
    }

    /**
     * 点击隐藏键盘
     * @param ev
     * @return
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // 屏幕点击隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the view that currently holds focus can own the keyboard, and
            // hideSoftInputFromWindow needs its window token, so with no focus nothing is hidden.
            if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on afterwards, so hiding the keyboard never consumes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 自定义menu选项布局
     * @return
     */
    protected abstract int getToolBarMenuLayout();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning 0 from getToolBarMenuLayout means no menu is inflated.
        int menuId = getToolBarMenuLayout();
        if(menuId != 0){
            getMenuInflater().inflate(menuId, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

}
