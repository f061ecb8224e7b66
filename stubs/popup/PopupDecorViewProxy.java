// Stand-in for BasePopup's PopupDecorViewProxy, which holds the popup helper and re-prepares it on
// updateLayout (its mHelper is package-private in the served library); only the member read.
package popup;

public class PopupDecorViewProxy {
    public BasePopupHelper helper;
}
