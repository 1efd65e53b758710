package com.pelridor.xchat_core.bean;

/**
 * The answer of a request a web page made through the app (JSInterface.httpRequest), handed back
 * to the page as JSON: which controller it called, the body, and whether it failed and why.
 */
public class JsResponseInfo {
    private String urlController;
    private boolean requestError;
    private String bodyString;
    private String errorMsg;

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }

    public void setRequestError(boolean requestError) {
        this.requestError = requestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
