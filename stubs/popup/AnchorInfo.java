// Stand-in for BasePopup's anchor record (merged library code names it); only the members read.
package popup;

public class AnchorInfo {
    public Object anchorView;
    public boolean positionMode;
}
