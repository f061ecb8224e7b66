// Stand-in for BRVAH's load-more adapter part (merged library code names it); only the member called.
package paging;

public class LoadMoreHelper {
    public int getItemCount() {
        return 0;
    }
}
