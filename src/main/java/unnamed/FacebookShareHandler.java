/*
 * Routes a quote-style share through one of five paths chosen by an integer type fixed at
 * construction. Each path first requires the content URL to be null or http(s), failing through a
 * Facebook exception otherwise. Types 0, 2 and 3 look up a share feature for the content's class
 * and run a call with it. Type 1 and the default path prepare the dialog in feed or web mode and
 * log a parameter bundle instead. Each path returns the call, or null when it is not produced.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.widget.ShareDialog;

public final class FacebookShareHandler {
    /**
     * Set only by the no-argument constructor, which the two-argument constructor chains to first.
     */
    public final Object mode;
    /**
     * Selects the branch in share(); unlike the constructor's switch, share() also has a case 0.
     */
    public int mPref;
    public ShareDialogBase dialog;

    public FacebookShareHandler(ShareDialogBase shareDialogBase, int handlerType) {
        this();
        this.mPref = handlerType;
        // Every branch stores the dialog the same way; types 0, negative values and anything above
        // 4 fall into the default branch.
        switch (handlerType) {
            case 1: {
                this.dialog = shareDialogBase;
                ShareDialog.Mode mode1 = ShareDialog.Mode.FEED;
                return;
            }
            case 2: {
                this.dialog = shareDialogBase;
                ShareDialog.Mode mode2 = ShareDialog.Mode.NATIVE;
                return;
            }
            case 3: {
                this.dialog = shareDialogBase;
                ShareDialog.Mode mode3 = ShareDialog.Mode.NATIVE;
                return;
            }
            case 4: {
                this.dialog = shareDialogBase;
                ShareDialog.Mode mode4 = ShareDialog.Mode.WEB;
                return;
            }
            default: {
                this.dialog = shareDialogBase;
                ShareDialog.Mode mode5 = ShareDialog.Mode.NATIVE;
                return;
            }
        }
    }

    /**
     * Returns null when the content's class has no share feature (types 0, 2, 3), and otherwise
     * the call that was run or logged.
     */
    public final ResultPair share(QuoteParcelable content) {
        int handlerType = this.mPref;
        ShareDialogBase shareDialogBase = this.dialog;
        String str = null;
        ResultPair result = null;
        switch (handlerType) {
            // An http(s) URL or no URL at all passes; a URL with any other scheme, such as a file
            // URI, is rejected.
            case 0: {
                Uri contentUrl = content.getContentUrl();
                if (!(contentUrl == null || DeepLinkBuilder.isHttpUrl(contentUrl))) {
                    CompositeCallbackHandler.throwFacebookException("Content Url must be an http:// or https:// url");
                } else {
                    // In this branch the call is created only after the URL passes, while types 1
                    // and default create it before checking.
                    ResultPair call = shareDialogBase.createCall();
                    int requestCode = ShareDialogBase.requestCode;
                    ShareFeature feature = ShareFeatures.forContentClass(content.getClass());
                    // No feature for the content class leaves result null, so the caller gets
                    // null, not a call.
                    if (feature != null) {
                        ShareCallbacks.runWithKey(call, new ShareRunnable(call, content, 0), feature);
                        result = call;
                    }
                }
                return result;
            }
            case 1: {
                // The dialog is put in FEED mode before validation, so this happens even when the
                // URL is then rejected.
                shareDialogBase.prepareShare(shareDialogBase.hostActivity, content, ShareDialog.Mode.FEED);
                ResultPair call = shareDialogBase.createCall();
                Uri contentUrl1 = content.getContentUrl();
                if (!(contentUrl1 == null || DeepLinkBuilder.isHttpUrl(contentUrl1))) {
                    CompositeCallbackHandler.throwFacebookException("Content Url must be an http:// or https:// url");
                } else {
                    Bundle bundle = new Bundle();
                    Uri contentUrl2 = content.getContentUrl();
                    // The same URL is read again here; a null URL is stored as a null "link"
                    // value, not skipped.
                    DeepLinkBuilder.putString(bundle, "link", contentUrl2 != null ? contentUrl2.toString() : null);
                    DeepLinkBuilder.putString(bundle, "quote", content.getQuote());
                    HashtagInfo shareHashtag2 = content.getShareHashtag();
                    // str is null throughout, so content without a hashtag passes a null "hashtag"
                    // value.
                    DeepLinkBuilder.putString(bundle, "hashtag", shareHashtag2 != null ? shareHashtag2.getHashtag() : str);
                    // The bundle is logged under the "feed" action with keys link, quote and
                    // hashtag.
                    ShareCallbacks.logEvent(call, "feed", bundle);
                    result = call;
                }
                return result;
            }
            case 2: {
                shareDialogBase.prepareShare(shareDialogBase.hostActivity, content, ShareDialog.Mode.NATIVE);
                Uri contentUrl3 = content.getContentUrl();
                if (!(contentUrl3 == null || DeepLinkBuilder.isHttpUrl(contentUrl3))) {
                    CompositeCallbackHandler.throwFacebookException("Content Url must be an http:// or https:// url");
                } else {
                    ResultPair call = shareDialogBase.createCall();
                    int requestCode2 = ShareDialogBase.requestCode;
                    ShareFeature feature2 = ShareFeatures.forContentClass(content.getClass());
                    if (feature2 != null) {
                        // Unlike types 0 and 3, this path runs a MultiRoleWrapper built with 1
                        // rather than a ShareRunnable.
                        ShareCallbacks.runWithKey(call, new MultiRoleWrapper(1, call, content), feature2);
                        result = call;
                    }
                }
                return result;
            }
            case 3: {
                Uri contentUrl4 = content.getContentUrl();
                if (!(contentUrl4 == null || DeepLinkBuilder.isHttpUrl(contentUrl4))) {
                    CompositeCallbackHandler.throwFacebookException("Content Url must be an http:// or https:// url");
                } else {
                    ResultPair call = shareDialogBase.createCall();
                    int requestCode3 = ShareDialogBase.requestCode;
                    ShareFeature feature3 = ShareFeatures.forContentClass(content.getClass());
                    if (feature3 != null) {
                        // Same as type 0 except the runnable is built with 1 instead of 0.
                        ShareCallbacks.runWithKey(call, new ShareRunnable(call, content, 1), feature3);
                        result = call;
                    }
                }
                return result;
            }
            default: {
                // Covers every value except 0 to 3, including 4 and negatives, and prepares the
                // dialog in WEB mode.
                shareDialogBase.prepareShare(shareDialogBase.hostActivity, content, ShareDialog.Mode.WEB);
                ResultPair call = shareDialogBase.createCall();
                Uri contentUrl5 = content.getContentUrl();
                if (!(contentUrl5 == null || DeepLinkBuilder.isHttpUrl(contentUrl5))) {
                    CompositeCallbackHandler.throwFacebookException("Content Url must be an http:// or https:// url");
                } else {
                    Bundle bundle2 = new Bundle();
                    HashtagInfo shareHashtag3 = content.getShareHashtag();
                    DeepLinkBuilder.putString(bundle2, "hashtag", shareHashtag3 != null ? shareHashtag3.getHashtag() : str);
                    Uri contentUrl6 = content.getContentUrl();
                    // Unlike the feed path, "href" is left out entirely when there is no URL.
                    if (contentUrl6 != null) {
                        DeepLinkBuilder.putString(bundle2, "href", contentUrl6.toString());
                    }
                    DeepLinkBuilder.putString(bundle2, "quote", content.getQuote());
                    // Logged under the "share" action with keys hashtag, href when present, and
                    // quote.
                    ShareCallbacks.logEvent(call, "share", bundle2);
                    result = call;
                }
                return result;
            }
        }
    }

    public FacebookShareHandler() {
        this.mode = ShareDialogMode.DEFAULT_MODE;
    }
}
