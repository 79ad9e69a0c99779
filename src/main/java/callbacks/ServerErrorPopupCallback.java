package callbacks;

/** The buttons of the fetch error popup. */
public interface ServerErrorPopupCallback {
    /**
     * There is one method for each button of the popup.
     */
    void onCancelClicked();

    void onReportClicked();

    void onTryAgainClicked();
}
