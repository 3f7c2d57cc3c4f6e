/*
 * Shows the profile screen: avatar, mobile number, service phone, app version, count badges on the
 * four order-status entries and the chat icon. Shop info is first drawn from a Hawk cache keyed by
 * mobile, then refreshed through MinePresenter, whose result lands in loadData and is written back
 * to the cache. Clicks open orders, favorites, addresses, chat, settings or a phone call, and most
 * of them send a logged-out user to LoginActivity instead. EventBus events, received only between
 * onStart and onStop, refresh data after login, update the chat badge and reset the header on
 * logout.
 */
package com.belmevex.weita.module.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.ShopInfo;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.model.event.LoginEvent;
import com.belmevex.weita.model.event.LoginOutEvent;
import com.belmevex.weita.model.event.MessageEvent;
import com.belmevex.weita.module.address.AddressManagerActivity;
import com.belmevex.weita.module.base.BaseFragment;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.module.login.LoginActivity;
import com.belmevex.weita.module.order.activity.OrderActivity;
import com.belmevex.weita.module.setting.SettingActivity;
import com.belmevex.weita.module.setting.collect.CollectActivity;
import com.belmevex.weita.utils.ActivityLaunchUtils;
import com.belmevex.weita.utils.AppApplicationMgr;
import com.belmevex.weita.utils.GlideUtils;
import com.belmevex.weita.utils.LogUtils;
import com.belmevex.weita.utils.ToastUtils;
import com.belmevex.weita.widget.DialogUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as MineContract.View and creates its own MinePresenter in initInjector, passing itself in,
 * so presenter results come back through loadData and logoutSuccess.
 */
public class MineFragment extends BaseFragment<MineContract.Presenter> implements MineContract.View {
    @BindView(R.id.me_circle_image_view)
    CircleImageView mMeCircleImageView;
    @BindView(R.id.me_login)
    TextView mLogin;
    @BindView(R.id.mine_stv_collect)
    SuperTextView mCollect;
    @BindView(R.id.mine_address)
    SuperTextView mMineAddress;
    @BindView(R.id.mine_coupon)
    SuperTextView mCoupon;
    @BindView(R.id.mine_server)
    SuperTextView mMineServer;
    /**
     * Its right-hand text holds the service number: loadData sets it from ShopInfo.getAskPhone,
     * the logout handler clears it, and callPhone reads it as the number to dial.
     */
    @BindView(R.id.mine_askPhone)
    SuperTextView askPhone;
    @BindView(R.id.tv_appversion)
    TextView mAppVersion;
    @BindView(R.id.iv_chat)
    ImageView mChatIv;
    @BindView(R.id.iv_setting)
    ImageView mSetting;
    @BindView(R.id.mine_allorder)
    SuperTextView mMineAllorder;
    @BindView(R.id.mine_pay)
    TextView mMinePay;
    @BindView(R.id.mine_deliver)
    TextView mMineDeliver;
    @BindView(R.id.received)
    TextView mMineReceived;
    @BindView(R.id.mine_refunds)
    TextView mMineRefunds;
    @BindView(R.id.mine_content)
    LinearLayout mMineContent;
    private static final String ARG_TEXT = "ARG_TEXT";
    /**
     * Holds one badge per target view, keyed by that view's id, so repeated loadData calls or
     * unread-count events update the existing badge instead of creating another; the logout
     * handler hides every entry.
     */
    SparseArray<Badge> badges = new SparseArray<>();

    /**
     * Stores text in the arguments bundle under ARG_TEXT; setArguments has to run before the
     * fragment is attached, so it is done here on the fresh instance.
     */
    public static MineFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initInjector() {
        mPresenter = new MinePresenter(this);
    }

    @Override
    protected void initViews() {
        mAppVersion.setText("版本号: V" + AppApplicationMgr.getVersionName(mContext));
        // Fills the header from the last cached ShopInfo before updateViews' network call returns;
        // the key is AppConstant.ShopInfo plus AppConstant.getMobile(), while loadData writes with
        // data.getMobile(), so the read hits only when the two mobiles match.
        if (AppConstant.isLogin()) {
            ShopInfo shopInfo = Hawk.get(AppConstant.ShopInfo + AppConstant.getMobile());
            if (shopInfo != null) {
                loadData(shopInfo);
            }
        }
    }

    @Override
    public void updateViews(boolean isRefresh) {
        // Only a logged-in user triggers a fetch; isRefresh is not read, so every call, including
        // the one from the LoginEvent handler, does the same full reload through the presenter.
        if (AppConstant.isLogin()) {
            mPresenter.getShopInfo();
        }
    }


    /**
     * Every entry except settings checks AppConstant.isLogin() first and sends a logged-out user
     * to LoginActivity; the login label does the same through startLogin.
     */
    @OnClick({R.id.mine_allorder, R.id.mine_pay, R.id.mine_deliver, R.id.received, R.id.mine_refunds, R.id.mine_server,
            R.id.mine_stv_collect, R.id.iv_chat, R.id.iv_setting, R.id.me_login, R.id.mine_askPhone, R.id.mine_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Chat and customer service both go through the AliYWIMHelper singleton, and only once
            // logged in.
            case R.id.iv_chat:
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    AliYWIMHelper.getInstance().startConversationActivity(mContext);
                }
                break;
            case R.id.iv_setting:
                ActivityLaunchUtils.startActivity(mContext, SettingActivity.class);
                break;
            // When already logged in, startLogin does nothing, and loadData also disables this
            // label, so tapping the shown mobile number has no effect.
            case R.id.me_login:
                startLogin();
                break;

            // All orders opens OrderActivity with no extras; the four status shortcuts below add
            // fromWhere set to MineFragment and a page index: 1 pay, 2 deliver, 3 received, 4
            // refunds.
            case R.id.mine_allorder:
                if (AppConstant.isLogin()) {
                    Intent mIntentOreder = new Intent(getActivity(), OrderActivity.class);
                    startActivity(mIntentOreder);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.mine_pay:
                if (AppConstant.isLogin()) {
                    Intent intent_pay = new Intent(getActivity(), OrderActivity.class);
                    intent_pay.putExtra("fromWhere", "MineFragment");
                    intent_pay.putExtra("page", 1);
                    startActivity(intent_pay);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.mine_deliver:
                if (AppConstant.isLogin()) {
                    Intent intent_deliver = new Intent(getActivity(), OrderActivity.class);
                    intent_deliver.putExtra("fromWhere", "MineFragment");
                    intent_deliver.putExtra("page", 2);
                    startActivity(intent_deliver);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.received:
                if (AppConstant.isLogin()) {
                    Intent intent_received = new Intent(getActivity(), OrderActivity.class);
                    intent_received.putExtra("fromWhere", "MineFragment");
                    intent_received.putExtra("page", 3);
                    startActivity(intent_received);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.mine_refunds:
                if (AppConstant.isLogin()) {
                    Intent intent_refunds = new Intent(getActivity(), OrderActivity.class);
                    intent_refunds.putExtra("fromWhere", "MineFragment");
                    intent_refunds.putExtra("page", 4);
                    startActivity(intent_refunds);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.mine_stv_collect:
                if (AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, CollectActivity.class);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }
                break;

            case R.id.mine_server:
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    AliYWIMHelper.getInstance().startServiceContact(mContext);
                }
                break;
            case R.id.mine_askPhone:
                if (!AppConstant.isLogin()) {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    // The positive and negative buttons share one listener; only BUTTON_POSITIVE
                    // goes on to the permission request and the call.
                    DialogInterface.OnClickListener diaolgOnclickListener = getCallPhoneOnClickListener();
                    DialogUtils.showConfirm(mContext, "温馨提示", "是否拨打服务咨询电话？"
                            , diaolgOnclickListener, diaolgOnclickListener);
                }
                break;
            case R.id.mine_address:
                if (AppConstant.isLogin()) {
                    Intent intent_address = new Intent(getActivity(), AddressManagerActivity.class);
                    startActivity(intent_address);
                } else {
                    ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
                }

                break;


        }
    }


    /**
     * Handles the header label tap: logged-out users go to LoginActivity, logged-in users get no
     * action.
     */
    private void startLogin() {
        if (!AppConstant.isLogin()) {
            ActivityLaunchUtils.startActivity(mContext, LoginActivity.class);
        }
    }


    /**
     * Asks for confirmation before calling mPresenter.logout(); the negative listener has an empty
     * body.
     */
    private void onLogout() {
        DialogUtils.showConfirm(mContext, "温馨提示", "确定退出？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.logout();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    /**
     * Builds the listener shared by both buttons of the call confirmation, switching on the button
     * constant passed as i.
     */
    @NonNull
    private DialogInterface.OnClickListener getCallPhoneOnClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {

                    case DialogInterface.BUTTON_POSITIVE:
                        requestPermission();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void callPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, so it needs
        // CALL_PHONE, which requestPermission checks before calling this; the number is whatever
        // loadData last put in askPhone's right text.
        Intent intent = new Intent().setAction(Intent.ACTION_CALL)
                .setData(Uri.parse("tel:" + askPhone.getRightString()));
        startActivity(intent);
    }

    private void requestPermission() {
        // mContext is cast to Activity to build RxPermissions, so this precondition must hold; a
        // plain non-Activity Context would throw ClassCastException here.
        RxPermissions rxPermission = new RxPermissions((Activity) mContext);
        // requestEach emits one Permission per requested name, so this consumer runs once for
        // CALL_PHONE; both denial branches show the same toast and differ only in the log line.
        rxPermission
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            LogUtils.d(permission.name + " is granted.");
                            callPhone();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                            ToastUtils.show("您拒绝了电话权限，将无法使用该服务");
                        } else {
                            LogUtils.d(permission.name + " is denied.");
                            ToastUtils.show("您拒绝了电话权限，将无法使用该服务");
                        }
                    }
                });
    }


    @Override
    public void loadData(ShopInfo data) {
        // A null result is ignored and leaves the screen as it was; otherwise the header switches
        // to the logged-in state, with the label disabled and showing the mobile, and the avatar
        // loaded with ic_weitaicon passed for both fallback images.
        if (data != null) {
            mLogin.setEnabled(false);
            GlideUtils.loadImageViewLoding(mContext, data.getHeadimg(), mMeCircleImageView, R.mipmap.ic_weitaicon, R.mipmap.ic_weitaicon);
            mLogin.setText(data.getMobile());
            askPhone.setRightString(data.getAskPhone());
            // Each of the four order badges follows one pattern: reuse the badge stored under the
            // view's id or create one bound to that view with the app color and offset 5.0f, store
            // it back, then set its number; counts map waitPay to pay, waitSend to deliver,
            // waitReceive to received and waitHandle to refunds.
            Badge mMinePayBadge = badges.get(mMinePay.getId());
            if (mMinePayBadge == null) {
                mMinePayBadge = new QBadgeView(mContext).bindTarget(mMinePay)
                        .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.app_mian_color))
                        .setGravityOffset(5.0f, true);
            }
            badges.put(mMinePay.getId(), mMinePayBadge);
            mMinePayBadge.setBadgeNumber(data.getWaitPayCount());
            Badge mMineDeliverBadge = badges.get(mMineDeliver.getId());
            if (mMineDeliverBadge == null) {
                mMineDeliverBadge = new QBadgeView(mContext).bindTarget(mMineDeliver)
                        .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.app_mian_color))
                        .setGravityOffset(5.0f, true);
            }
            badges.put(mMineDeliver.getId(), mMineDeliverBadge);
            mMineDeliverBadge.setBadgeNumber(data.getWaitSendCount());
            Badge mMineReceivedBadge = badges.get(mMineReceived.getId());
            if (mMineReceivedBadge == null) {
                mMineReceivedBadge = new QBadgeView(mContext).bindTarget(mMineReceived)
                        .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.app_mian_color))
                        .setGravityOffset(5.0f, true);
            }
            badges.put(mMineReceived.getId(), mMineReceivedBadge);
            mMineReceivedBadge.setBadgeNumber(data.getWaitReceiveCount());

            Badge mMineRefundsBadge = badges.get(mMineRefunds.getId());
            if (mMineRefundsBadge == null) {
                mMineRefundsBadge = new QBadgeView(mContext).bindTarget(mMineRefunds)
                        .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.app_mian_color))
                        .setGravityOffset(5.0f, true);
            }
            badges.put(mMineRefunds.getId(), mMineRefundsBadge);
            mMineRefundsBadge.setBadgeNumber(data.getWaitHandleCount());

            // Caches the result under the returned mobile so initViews can show it on the next
            // start before any network reply.
            Hawk.put(AppConstant.ShopInfo + data.getMobile(), data);
        }
    }

    @Override
    public void logoutSuccess() {

    }

    /**
     * Sticky, so the latest LoginEvent posted with postSticky is delivered again when onStart
     * registers this fragment, triggering a fetch even if login finished while the screen was
     * stopped.
     */
    @Subscribe(sticky = true)
    public void onMessage(LoginEvent event) {
        updateViews(true);
    }

    @Subscribe(sticky = true)
    public void onMessage(MessageEvent event) {
        int mUnreadCount = event.getUnreadCount();
        LogUtils.e("UnreadCount ===" + mUnreadCount);
        // The chat badge has a white background, red text and sits at the top-end corner; it is
        // created once with the first unread count, and later events only change its number.
        Badge mChatBadge = badges.get(mChatIv.getId());
        if (mChatBadge == null) {
            mChatBadge = new QBadgeView(mContext).bindTarget(mChatIv)
                    .setBadgeTextColor(Color.RED)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(2.0f, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    .setBadgeNumber(mUnreadCount);
            badges.put(mChatIv.getId(), mChatBadge);
        } else {
            mChatBadge.setBadgeNumber(mUnreadCount);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because EventBus.register throws if the subscriber is already
        // registered; each registration replays the latest sticky event of every subscribed type.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on every stop means events posted while the screen is hidden reach it only
        // if they were posted as sticky.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onSettingMessage(LoginOutEvent event) {
        // Restores the logged-out header: clears the service number, re-enables the label with its
        // prompt, resets the avatar to the default icon and hides every stored badge, the chat one
        // included; the badges stay in the map, so the next loadData reuses them.
        askPhone.setRightString("");
        mLogin.setEnabled(true);
        mLogin.setText("点击登录");
        mLogin.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(R.mipmap.ic_weitaicon).into(mMeCircleImageView);
        if (badges != null) {
            int nsize = badges.size();
            for (int i = 0; i < nsize; i++) {
                Badge bage = badges.valueAt(i);
                bage.hide(true);
            }
        }
    }


}
