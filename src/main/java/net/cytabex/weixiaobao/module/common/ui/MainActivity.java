/*
 * Main screen shown after sign-in. It has a toolbar, a drawer whose header holds the user's name
 * and picture, and a single CommunionFragment as content. setupView injects the MainPresenter,
 * builds the views and then calls start, which feeds MyApplication.user back into showUserInfo.
 * Logout runs from the drawer item to the presenter's exit, then to successExit or goLogin. Both
 * of those open LoginActivity and close this screen.
 */
package net.cytabex.weixiaobao.module.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.base.view.impl.MainBaseActivity;
import net.cytabex.weixiaobao.common.consts.Consts;
import net.cytabex.weixiaobao.inject.component.DaggerCommonComponent;
import net.cytabex.weixiaobao.inject.module.CommonModule;
import net.cytabex.weixiaobao.module.common.IMainContract;
import net.cytabex.weixiaobao.module.common.presenter.MainPresenter;
import net.cytabex.weixiaobao.module.communion.ui.CommunionFragment;
import net.cytabex.weixiaobao.module.communion.ui.CreateGroupActivity;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;

public class MainActivity extends MainBaseActivity implements IMainContract.View
                                , NavigationView.OnNavigationItemSelectedListener {

    @Inject
    public MainPresenter mPresenter;
    private ImageView user_pic_iv;
    private TextView username_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.view_main;
    }

    @Override
    protected int getToolBarMenuLayout() {
        // Only client managers get the add menu; 0 means no toolbar menu for everyone else.
        return MyApplication.user.getUser_type() == Consts.UserType.CLIENT_MANAGER ? R.menu.menu_add : 0;
    }

    @Override
    public void setupView() {
        // Injection has to come first, as mPresenter stays null until this builds the component
        // with this activity as the main view.
        DaggerCommonComponent.builder().applicationComponent(applicationComponent)
                .commonModule(new CommonModule().setMainView(this)).build().inject(this);
        Toolbar toolbar = initTitleLayout(R.string.project_communion, null, null);
        final DrawerLayout main_drawerlayout = (DrawerLayout) findViewById(R.id.main_drawerlayout);
        // Links the toolbar's navigation button to the drawer; syncState then sets the icon to
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, main_drawerlayout, toolbar, 0, 0);
        main_drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = (NavigationView) findViewById(R.id.main_navigation);
        navigationView.setNavigationItemSelectedListener(this);
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragManager.beginTransaction();
        // replace() drops the fragment that a recreated activity restores, so the container holds
        // one list only.
        transaction.replace(R.id.fragment_id, CommunionFragment.newInstance());
        transaction.commit();
        // The header views are looked up before start below, because showUserInfo writes to them
        // and would fail on null fields.
        user_pic_iv = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.user_pic_iv);
        username_tv = (TextView) navigationView.getHeaderView(0).findViewById(R.id.username_tv);
        mPresenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with login_flag set to true sends the user to LoginActivity and closes this
        // screen; a missing extra counts as false.
        if (intent.getBooleanExtra("login_flag", false)) {
            startActivity(new Intent(mContext,LoginActivity.class));
            finish();
        }
    }

    //设置Drawerlayout的滑动后的action
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the exit item has an action; every other drawer item is accepted with no effect.
        if(item.getItemId() == R.id.action_exit){
            mPresenter.exit();
        }
        return true;
    }

    @Override
    public void showUserInfo(User user) {
        username_tv.setText(user.getUsername());
        // Appends the user's thumbnail path to the fixed file server address and shows default_pic
        // until the image arrives.
        Picasso.with(mContext.getApplicationContext())
                .load(Uri.parse("http://files.example:25001/app/" + user.getUser_pic_thumb()))
                .placeholder(getResources().getDrawable(R.drawable.default_pic))
                .into(user_pic_iv);
    }

    @Override
    public void successExit() {
        // Finishing removes this activity from the back stack, so pressing back on the login
        // screen does not return here.
        startActivity(new Intent(mContext,LoginActivity.class));
        finish();
    }

    @Override
    public void goLogin() {
        // The server no longer knows this session: leave for the login screen as after logout.
        successExit();
    }

    //menu_add监听处理事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item only exists for client managers, the only users given menu_add; true is
        // returned for every item.
        if(item.getItemId() == R.id.action_add){
            startActivity(new Intent(mContext, CreateGroupActivity.class));
        }
        return true;
    }
}
