// Stand-in for Material's BottomSheetDragHandleView (Material is not served); only the member called.
package com.google.android.material.bottomsheet;

public class BottomSheetDragHandleView {
    public boolean expandOrCollapseBottomSheetIfPossible() {
        // Always false, while Material's version toggles the sheet.
        return false;
    }
}
