// Stand-in for CameraX's CameraSelector under the obfuscated name VCamActivity uses.
package t;

import camera.CameraSelection;

public class r_2 extends CameraSelection {
    public r_2(int lensFacing) {
        super(lensFacing);
    }
}
