/*
 * Splash screen that waits three seconds, then tries an automatic login. A Timer fires once on its
 * own thread and posts an empty message, and the Handler then subscribes to
 * UserRepository.autoLogin. On success the user is stored in MyApplication.user and MainActivity
 * opens. On failure the field is cleared and LoginActivity opens. Either way the splash screen
 * finishes. onDestroy cancels the timer, drops the subscription and clears the handler.
 */
package net.cytabex.weixiaobao.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.cytabex.weixiaobao.R;
import net.cytabex.weixiaobao.app.MyApplication;
import net.cytabex.weixiaobao.bean.User;
import net.cytabex.weixiaobao.common.helper.LogHelper;
import net.cytabex.weixiaobao.common.rxjava.RxException;
import net.cytabex.weixiaobao.common.rxjava.RxSubscriber;
import net.cytabex.weixiaobao.inject.component.DaggerUserComponent;
import net.cytabex.weixiaobao.inject.module.UserModule;
import net.cytabex.weixiaobao.module.user.ui.LoginActivity;
import net.cytabex.weixiaobao.repository.UserRepository;

import rx.Subscription;

public class SplashActivity extends AppCompatActivity {

    @Inject
    public UserRepository mUserRepository;
    private TimerTask task;
    private Handler handler;
    private Context mContext;
    private Timer totalTimer;
    private Subscription subscription;

    {
        // Built in an instance initializer, so it binds to the looper of the thread constructing
        // the activity, which for an activity is the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message's contents are ignored; keeping the subscription lets onDestroy
                // cancel a pending login.
                subscription = mUserRepository.autoLogin()
                        .subscribe(new RxSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                LogHelper.e("onSuccess");
                                // MainActivity reads this field as soon as it starts, so it has to
                                // be set before the activity is launched.
                                MyApplication.user = user;
                                startActivity(new Intent(mContext, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onFailue(RxException e) {
                                LogHelper.e("onFailue");
                                MyApplication.user = null;
                                startActivity(new Intent(mContext, LoginActivity.class));
                                finish();
                            }

                            @Override
                            public void loadEnd() {

                            }
                        });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the layout extends under transparent status and navigation bars;
            // older versions keep the default bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.view_splash);
        mContext = getApplicationContext();
        // Injects mUserRepository before openApp, so the field is set well before the handler can
        // use it three seconds later.
        DaggerUserComponent.builder().applicationComponent(((MyApplication) getApplication()).getComponent())
                .userModule(new UserModule()).build().inject(this);
        openApp();
    }

    public void openApp() {
        totalTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own background thread; the message moves the login work
                // back to the handler's thread. onDestroy may null the field meanwhile.
                Handler current = handler;
                if (current != null) {
                    current.sendEmptyMessage(0);
                }
            }
        };
        // Runs once after 3000 ms; the task is not repeated.
        totalTimer.schedule(task, 3000);
    }

    //重写关闭方法，解除handler的内存泄露
    @Override
    protected void onDestroy() {
        // Cancelling the task and the timer stops a message from being posted after the screen is
        // gone, and ends the timer's thread.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (totalTimer != null) {
            totalTimer.cancel();
            totalTimer = null;
        }
        // A pending auto-login opens no screen once the user has left this one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The timer task copies this field into a local first, so once it is null a late run does
        // nothing.
        handler = null;
        super.onDestroy();
    }
}
