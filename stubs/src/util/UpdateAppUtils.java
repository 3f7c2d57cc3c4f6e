// Stand-in of UpdateAppUtils (util): when the server's version is newer than the installed one, shows an
// update prompt; "update" hands the apk URL to the system DownloadManager (in-app download, notification).
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class UpdateAppUtils {
    public static final int CHECK_BY_VERSION_CODE = 1002;
    public static final int DOWNLOAD_BY_APP = 1003;

    private final Activity activity;
    private int checkBy = CHECK_BY_VERSION_CODE;
    private int serverVersionCode;
    private String serverVersionName = "";
    private String apkPath;
    private boolean showNotification = true;
    private String updateInfo = "";
    private boolean isForce;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionCode(int code) {
        serverVersionCode = code;
        return this;
    }

    public UpdateAppUtils serverVersionName(String name) {
        serverVersionName = name == null ? "" : name;
        return this;
    }

    public UpdateAppUtils apkPath(String path) {
        apkPath = path;
        return this;
    }

    public UpdateAppUtils showNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateAppUtils updateInfo(String info) {
        updateInfo = info == null ? "" : info;
        return this;
    }

    /** Only the in-app download (DOWNLOAD_BY_APP) is offered here. */
    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    public UpdateAppUtils isForce(boolean force) {
        isForce = force;
        return this;
    }

    public void update() {
        PackageInfo installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        boolean newer = checkBy == CHECK_BY_VERSION_CODE
                ? serverVersionCode > installed.versionCode
                : !serverVersionName.isEmpty() && !serverVersionName.equals(installed.versionName);
        if (!newer) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionName)
                .setMessage(updateInfo)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!isForce) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    private void download() {
        Uri uri = apkPath == null ? null : Uri.parse(apkPath);
        if (uri == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(serverVersionName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The download is only queued. Nothing here waits for it to finish or opens the installer
        // for the apk, while the library installs the apk after its own download.
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }
}
