// Stand-in for a BasePopup class holding the popup helper (merged library code names it); only the
// member read.
package razerdp.basepopup;

public class n_2 {
    public c_2 c;
}
