/*
 * Posts a share to a social-network plugin and builds the menu that lets the user pick one.
 * showShareMenu gathers targets from plugins that support posting, and also from plugins that
 * support friend requests when invites are wanted. It orders them, fills the caller's menu options
 * and shows the dialog. Picking an item either posts a friend-invite notification or calls
 * shareToSns. shareToSns logs the attempt and reads the plugin's image properties to choose
 * between an image URL, a cached file path or a loaded bitmap. It then hands the post to KTSNS
 * with one callback that logs, shows a toast, may request a reward and passes the result on to the
 * caller's callback.
 */
package com.elmetia.sharing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;

import com.lanvotec.net.KTNetRequest;
import com.lanvotec.net.KTNetRequestListener;
import com.lanvotec.notification.NotificationCenter;
import com.lanvotec.notification.NotificationMessage;
import com.lanvotec.plugin.KTPlugin;
import com.lanvotec.plugin.KTPluginError;
import com.lanvotec.plugin.KTPluginExecutor;
import com.lanvotec.plugin.sns.KTSNS;
import com.lanvotec.util.KTLog;
import com.lanvotec.util.SysUtils;
import com.lanvotec.util.bitmap.BitmapLoadListener;
import com.elmetia.analytics.EventLogger;
import com.elmetia.core.ActivityHolder;
import com.elmetia.core.AppConfig;
import com.elmetia.core.RegionHelper;
import com.elmetia.core.ScreenLock;
import com.elmetia.core.UserManager;
import com.elmetia.core.ImageSizes;
import com.elmetia.core.request.RewardRequester;
import com.elmetia.core.dialog.MenuDialog;
import com.elmetia.image.ImageLoader;
import com.elmetia.model.RewardModel;
import com.elmetia.model.ShareConstants;
import com.elmetia.tools.ImageUrlBuilder;
import com.elmetia.tools.ToastUtils;
import com.elmetia.resource.strings.Strings;
import com.elmetia.widget.menu.ActionMenu;
import com.elmetia.widget.menu.ActionMenuItem;
import com.elmetia.widget.menu.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state; both methods are static and get the current activity from ActivityHolder, whose
 * context must be an Activity because it is cast without a check.
 */
public class SnsShare {
    /**
     * share to specified plugin
     * 
     * @param sns
     *            , the target plugin
     * @param target
     *            , the shareable target
     * @param imageOption
     *            , the image passed by the caller
     * @param options
     *            , options for share
     */
    public static void shareToSns(final String sns, final String target, Object imageOption, final ShareOptions options) {
        // Kept in a final local so the anonymous image listeners below can post it later.
        final String message = options.message;
        ScreenLock.setLocked(true);
        String imageUrl = null;
        byte[] imageData = null;

        // check image data
        if (imageOption instanceof byte[]) {
            imageData = (byte[]) imageOption;
        } else if (imageOption instanceof String) {
            imageUrl = (String) imageOption;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The analytics parameter records the chosen target string, not the plugin name.
        params.put("sns", target);

        EventLogger.logEvent(ActivityHolder.getContext(), options.shareEventId, params);
        final Activity activity = (Activity) ActivityHolder.getContext();
        // A single callback instance is passed to every postStatus call below, so success and
        // failure handling is the same whichever image form the plugin takes.
        final KTPluginExecutor.Callback callback = new KTPluginExecutor.Callback() {
            public void onExecutionSuccess(Object response) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("sns", target);
                EventLogger.logEvent(ActivityHolder.getContext(), options.successEventId, params);
                ToastUtils.showResource(Strings.shareSuccess);
                // request reward
                if (options.rewardOnSuccess) {
                    RewardRequester.requestReward(options.rewardId, new KTNetRequestListener() {
                        public void onNetRequestComplete(KTNetRequest request, boolean success, Object responseObject,
                                Object errorInfo) {
                            if (success) {
                                // Assumes a successful reward response is a RewardModel; any other
                                // type would throw here.
                                RewardModel reward = (RewardModel) responseObject;
                                if (reward.rewarded) {
                                    UserManager.getInstance().refresh();
                                }
                            } else {// request reward fail
                                KTLog.d("KTSNSUtils", "request reward to sns share fail");
                            }
                        }
                    });
                }
                if (options.callback != null) {
                    options.callback.onExecutionSuccess(response);
                }
            }

            public void onExecutionFailure(KTPluginError error) {
                // Each listed plugin error code picks its own toast, and any code not listed falls
                // back to the same generic failure text used for 11005.
                switch (error.code) {
                case 11005:
                    ToastUtils.showResource(Strings.shareFailed);
                    break;

                case 11009:
                    ToastUtils.showResource(Strings.shareMediaError);
                    break;

                case 11001:
                    // The template goes through ToastUtils.toFormatString before String.format
                    // fills in the localized name of sns.
                    String serviceName = activity.getString(Strings.snsErrorFormat);
                    String text = String.format(ToastUtils.toFormatString(serviceName), KTSNS.localizedName(activity, sns, null));
                    ToastUtils.showText(text);
                    break;

                case 11008:
                    ToastUtils.showResource(Strings.shareUnsupported);
                    break;

                default:
                    ToastUtils.showResource(Strings.shareFailed);
                    break;
                }
                // The caller's callback is told after the toast; a null options.callback is simply
                // skipped, as on the success path.
                if (options.callback != null) {
                    options.callback.onExecutionFailure(error);
                }
            }
        };

        String title = ShareConstants.title;
        // A null or empty options.url falls back to ShareConstants.defaultUrl, so url "" posts the
        // default link.
        String descUrl = TextUtils.isEmpty(options.url) ? ShareConstants.defaultUrl : options.url;
        // image.type decides whether the plugin wants the caller's photo ("photo") or the app
        // icon, and image.path.type below decides the delivery form: "url", "path", "data", or
        // empty for the default branch.
        String iconType = (String) KTSNS.getProperty(activity, sns, "image.type");
        String iconSource = (String) KTSNS.getProperty(activity, sns, "image.path.type");// 指定分享图片是什么类型，path
                                                                                         // image,
                                                                                         // image
                                                                                         // url
                                                                                         // 或者imageData
        String iconUrl = ShareConstants.appIconUrl;
        if (!TextUtils.isEmpty(iconSource)) {
            if ("url".equals(iconSource)) {
                // The photo is used only when the plugin asks for one and the caller passed a
                // String; otherwise the app icon URL is used, and with no icon URL the post
                // carries a null image.
                if ("photo".equals(iconType) && imageUrl != null) {
                    // The photo URL handed to the plugin is built for photoWidth by photoHeight,
                    // the same form passed to DiskCache.getCachedPath in the path branches.
                    imageUrl = ImageUrlBuilder.build(imageUrl, ImageSizes.photoWidth, ImageSizes.photoHeight);
                    KTSNS.postStatus(activity, sns, target, title, message, imageUrl, descUrl, callback);
                } else if (!TextUtils.isEmpty(iconUrl)) {
                    iconUrl = ImageUrlBuilder.build(iconUrl, ImageSizes.iconSize, ImageSizes.iconSize);
                    KTLog.d("KTSNSUtils", "appIconUrl =" + iconUrl);
                    KTSNS.postStatus(activity, sns, target, title, message, iconUrl, descUrl, callback);
                } else {
                    KTSNS.postStatus(activity, sns, target, title, message, null, descUrl, callback);
                }

            } else if ("path".equals(iconSource)) {
                // post status with path image
                String path = null;
                // In the path form a photo is posted only when its sized URL already has a cached
                // file; when getCachedPath returns null no post is made from this branch.
                if ("photo".equals(iconType) && imageUrl != null) {
                    path = com.lanvotec.cache.DiskCache.getCachedPath(ImageUrlBuilder.build(imageUrl, ImageSizes.photoWidth, ImageSizes.photoHeight));
                    if (path != null) {
                        KTSNS.postStatus(activity, sns, target, title, message, path, descUrl, callback);
                    }
                } else {
                    path = com.lanvotec.cache.DiskCache.getCachedPath(ImageUrlBuilder.build(iconUrl, ImageSizes.iconSize, ImageSizes.iconSize));

                    // A cached icon file is posted at once; a null or empty path downloads the
                    // icon first and then looks for it again in the disk cache.
                    if (!TextUtils.isEmpty(path)) {
                        KTSNS.postStatus(activity, sns, target, title, message, path, descUrl, callback);
                    } else {
                        ImageLoader.getInstance().load(ImageUrlBuilder.build(iconUrl, ImageSizes.iconSize, ImageSizes.iconSize), new BitmapLoadListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(Bitmap bitmap) {
                                String iconPath = null;
                                // A null bitmap skips the polling, so the post goes out with a
                                // null path.
                                if (bitmap != null) {
                                    // check whether the icon is saved
                                    int time = 0;
                                    // The bitmap itself is not posted; the loop looks for the icon
                                    // file in the disk cache up to 3 times, 500 ms apart (at most
                                    // about 1.5 s of sleep on the thread calling onComplete), then
                                    // posts whatever path it found, possibly null.
                                    while (time < 3) {
                                        iconPath = com.lanvotec.cache.DiskCache.getCachedPath(ImageUrlBuilder.build(ShareConstants.appIconUrl, ImageSizes.iconSize, ImageSizes.iconSize));

                                        if (!TextUtils.isEmpty(iconPath)) {
                                            break;
                                        }
                                        try {
                                            // An interrupt only cuts this sleep short; the try is
                                            // still counted.
                                            Thread.sleep(500);
                                        } catch (Exception ex) {
                                        }
                                        time++;
                                    }
                                }

                                KTSNS.postStatus(activity, sns, target, title, message, iconPath, descUrl, callback);
                            }
                        });
                    }
                }
            } else if ("data".equals(iconSource)) {
                // The data form hands the plugin a Bitmap instead of a string, and a failed photo
                // download falls back to the bitmap from SysUtils.loadAppIcon so the post still
                // has an image.
                if ("photo".equals(iconType) && imageUrl != null) {
                    ImageLoader.getInstance().load(ImageUrlBuilder.build(imageUrl, ImageSizes.photoWidth, ImageSizes.photoHeight), new BitmapLoadListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            // check the icon
                            if (bitmap == null) {
                                bitmap = SysUtils.loadAppIcon(activity);
                            }
                            KTSNS.postStatus(activity, sns, target, title, message, bitmap, descUrl, callback);
                        }
                    });
                } else {
                    // load the app icon
                    ImageLoader.getInstance().load(ImageUrlBuilder.build(iconUrl, ImageSizes.iconSize, ImageSizes.iconSize), new BitmapLoadListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            // check the icon
                            if (bitmap == null) {
                                // Same fallback as for the photo: if the remote icon fails to
                                // load, the icon from SysUtils.loadAppIcon is used instead.
                                bitmap = SysUtils.loadAppIcon(activity);
                            }
                            KTSNS.postStatus(activity, sns, target, title, message, bitmap, descUrl, callback);
                        }
                    });
                }
            }
        } else {// post with default
            // With no image.path.type, a String image is posted as its cached file path and only
            // when that file exists; a byte array or no image posts without one.
            String path;
            if (imageUrl != null) {
                path = com.lanvotec.cache.DiskCache.getCachedPath(ImageUrlBuilder.build(imageUrl, ImageSizes.photoWidth, ImageSizes.photoHeight));
                if (path != null) {
                    KTSNS.postStatus(activity, sns, target, title, message, path, descUrl, callback);
                }
            } else {
                // post status without image
                KTSNS.postStatus(activity, sns, target, title, message, null, descUrl, callback);
            }
        }
    }

    /**
     * show share menu dialog
     */
    public static void showShareMenu(Context context, final ShareOptions options, MenuDialog.MenuOptions menuOptions) {
        // The activity from ActivityHolder supplies icons, names and the dialog's host, while the
        // context parameter is used for plugin queries and menu items.
        final Activity activity = (Activity) ActivityHolder.getContext();
        // Region code 0 selects the "China" plugin set; any other value selects "International".
        boolean isChina = RegionHelper.getRegion() == 0;

        // get plugin
        ArrayList<KTPlugin> plugins = KTSNS.pluginsWithActionSupported(context, "postStatus", isChina ? "China" : "International");
        // targetsMap maps each target to its plugin name, while keys and priority are parallel
        // lists in menu order; each item's id is its index in keys, which onItemSelected relies
        // on.
        final HashMap<String, String> targetsMap = new HashMap<String, String>();
        final ArrayList<String> keys = new ArrayList<String>();
        ArrayList<Integer> priority = new ArrayList<Integer>();
        // Posting targets are appended in plugin order without sorting, each paired with its
        // plugin's priority.
        for (KTPlugin plugin : plugins) {
            String key = plugin.getName(context);
            int sharePriority = plugin.getPriority(context);
            String[] targets = KTSNS.shareableTargets(context, plugin.getName(context));
            for (int i = 0; i < targets.length; i++) {
                targetsMap.put(targets[i], key);
                keys.add(targets[i]);
                priority.add(sharePriority);
            }
        }
        if (options.inviteFriends) {
            ArrayList<KTPlugin> friendPlugins = KTSNS.pluginsWithActionSupported(context, "requestFriends", isChina ? "China" : "International");
            for (KTPlugin plugin : friendPlugins) {
                String key = plugin.getName(context);
                int friendPriority = plugin.getPriority(context);
                String[] friendTargets = KTSNS.shareableTargets(context, plugin.getName(context));
                for (int i = 0; i < friendTargets.length; i++) {
                    // A friend target that is already listed for posting is skipped, so the
                    // posting plugin keeps that target.
                    if (targetsMap.containsKey(friendTargets[i]))
                        continue;
                    targetsMap.put(friendTargets[i], key);
                    int index = keys.size();
                    // The friend target goes in front of the first entry whose priority is less
                    // than or equal to its own; for priorities [5, 3, 1] and friend priority 3 it
                    // lands at index 1, giving [5, 3, 3, 1].
                    for (int j = 0; j < index; j++) {
                        if (priority.get(j) <= friendPriority) {
                            keys.add(j, friendTargets[i]);
                            priority.add(j, friendPriority);
                            break;
                        }
                    }
                    // index was taken before the scan, so an unchanged size means no entry
                    // qualified and the target is appended at the end.
                    if (index == keys.size()) {
                        keys.add(friendTargets[i]);
                        priority.add(friendPriority);
                    }
                }
            }
        }
        boolean showMenu = false;
        // The menu is shown when posting plugins exist or when invites were requested.
        if ((plugins != null && !plugins.isEmpty()) || options.inviteFriends) {
            showMenu = true;
        }
        if (showMenu) {
            ActionMenu actionMenu = new ActionMenu(context);
            int i = 0;
            // Both the menu and the listener are written into the caller's menuOptions, which
            // MenuDialog.show then reads.
            menuOptions.menu = actionMenu;
            for (String target : keys) {
                final String sns = targetsMap.get(target);
                ActionMenuItem item = new ActionMenuItem(context);
                Drawable icon = KTSNS.localizedIcon(activity, sns, "medium", target);
                item.setIcon(icon);
                String title = KTSNS.localizedName(activity, sns, target);
                item.setTitle(title);
                // Ids count up from 0 in keys order, so getItemId can index straight back into
                // keys.
                item.setItemId(i++);
                actionMenu.addItem(item);
            }
            menuOptions.listener = new ActionSheet.ActionSheetListener() {

                @Override
                public void onItemSelected(ActionSheet actionSheet, MenuItem menuItem) {
                    String target = keys.get(menuItem.getItemId());
                    String sns = targetsMap.get(target);
                    // An invite needs the app-wide flag, the caller's inviteFriends and
                    // requestFriends support from the plugin; the plugin name travels as the data
                    // of the "kt.friend.snsinv" notification. Otherwise the item shares
                    // options.image through shareToSns.
                    if (AppConfig.snsInviteEnabled && options.inviteFriends && KTSNS.isActionSupported(ActivityHolder.getContext(), sns, "requestFriends")) {
                        NotificationMessage notification = new NotificationMessage("kt.friend.snsinv");
                        notification.data = sns;
                        NotificationCenter.post(notification);
                    } else {
                        shareToSns(sns, target, options.image, options);
                    }
                }

                @Override
                public void onDismiss(ActionSheet actionSheet) {
                }

            };
            MenuDialog.show(activity, menuOptions);
        }
    }
}
