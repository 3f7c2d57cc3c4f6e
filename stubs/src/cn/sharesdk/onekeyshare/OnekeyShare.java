// Stand-in of ShareSDK's OnekeyShare (cn.sharesdk): collects the share content and hands it to the
// system share sheet (ACTION_SEND, text = title, text and URL), titled with the chosen platform.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {
    private String platform;
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Authorisation is not done by the stand-in at all. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        if (url == null) url = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, url, imageUrl}) {
            if (!TextUtils.isEmpty(part)) body.append(body.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        context.startActivity(Intent.createChooser(send, platform == null ? "分享" : "分享到 " + platform));
    }
}
