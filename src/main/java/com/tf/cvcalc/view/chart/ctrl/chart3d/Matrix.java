/*
 * Turns a chart's 3D record into the rotation, elevation and distance used to build a 3x3 viewing
 * matrix plus a depth offset, all written into the shared MatrixElements field. initData must run
 * first. It converts the record's rotation and elevation degrees to radians, derives the distance
 * rho, creates the elements object, and sets the MAJOR and MINOR sections from the rotation angle.
 * initViewing then fills the elements: a rotation-and-tilt matrix when the record is perspective,
 * otherwise a section-based sheared matrix. setPerspectiveRatio reads rho, so it also belongs
 * after initData.
 */
package com.tf.cvcalc.view.chart.ctrl.chart3d;

import com.tf.cvcalc.doc.chart.rec._3DRec;

public class Matrix {
    private _3DRec m_3DRec;

    private double m_fPhi;

    private double m_fRho;

    private double m_fTheta;

    public MatrixElements e;
    
    public byte MAJOR;
  
    public byte MINOR;
    
    private double m_fPerspectiveRatio;

    public Matrix(_3DRec p3DRec) {
        set3DRec(p3DRec);
    }

    private void convertDistanceAgngleToValue() {
        if (isPerspective()) {
            setDistance(get3DRec().getDistance());
        } else {
            setInifiniteDistance();
        }
    }

    private void convertElevationAngleToValue() {
        short elevation = get3DRec().getElevationAngle();

        // Elevation 0 to 90 becomes a negative angle and -90 to -1 a positive one, so 30 gives
        // -π/6; values beyond ±90 leave phi as it was.
        if ((elevation >= 0) && (elevation <= 90)) {
            m_fPhi = -Math.PI / 180 * elevation;
        } else if ((elevation < 0) && (elevation >= -90)) {
            m_fPhi = Math.PI / 180 * -elevation;
        }
    }

    private void convertRotationAngleToValue() {
        short rotation = get3DRec().getRotationAngle();

        // Both branches equal rotation·π/180, so 270 gives 3π/2; values outside 0 to 360 leave
        // theta as it was.
        if ((rotation >= 0) && (rotation <= 180)) {
            m_fTheta = Math.PI / 180 * rotation;
        } else if ((rotation > 180) && (rotation <= 360)) {
            m_fTheta = Math.PI + Math.PI / 180 * (rotation - 180);
        }
    }

    /**
     * Rotates about the vertical axis by the section's base angle, a multiple of π/2, then shears
     * by the leftover angle in x and by phi in y, with phi used directly rather than through sin
     * or cos. For example, rotation 60 gives MAJOR 2 and MINOR 11, so the base is π/2 and the
     * shear is π/2 - π/3 = π/6.
     */
    private void generalMatrix() {
        double sal = getRotationValueForGeneral();
        double dBETrhoCal = Math.cos(sal);
        double dBETrhoSal = Math.sin(sal);

        double dALPrhoCah = getShearX();                // 전단각(표준: 고정값)
        double dGAMrhoCbh = getElevation();             // Elevation각( 0 ~ 90 degree는 양각이되므로 음각으로 고쳐야한다.

        e.v11 = dALPrhoCah * dBETrhoSal + dBETrhoCal;    // M[1, 1]
        e.v12 = dGAMrhoCbh * dBETrhoSal;                 // M[1, 2]
        e.v13 = dBETrhoSal;                              // M[1, 3]

        e.v21 = 0;                               // M[2, 1]
        e.v22 = 1;                               // M[2, 2]
        e.v23 = 0;                               // M[2, 3]

        e.v31 = -dBETrhoSal + dALPrhoCah * dBETrhoCal;   // M[3, 1]
        e.v32 = dGAMrhoCbh * dBETrhoCal;                 // M[3, 2]
        e.v33 = dBETrhoCal;                              // M[3, 3]

        e.v43 = -getDistance();                 // M[4, 3]
    }

    private _3DRec get3DRec() {
        return m_3DRec;
    }

    /**
     * Returns the base rotation angle for the current major section (0.0 for the first section).
     *
     */
    private double getRotationValueForGeneral() {
        double ret = 0;

        // MAJOR outside 1 to 4, such as 0 before initData runs, falls through to a base angle of
        // 0.
        switch (MAJOR) {
            case 1:
                ret = 0;
                break;
            case 2:
                ret = Math.PI / 2;
                break;
            case 3:
                ret = Math.PI/ 1;
                break;
            case 4:
                ret = Math.PI * 3 / 2;
                break;
        }

        return ret;
    }

    private double getShearX() {
        
        double dShearX = 0;
        
        double rotation = getRotation();
        
        // Every case yields the band's base angle minus theta, so the shear stays within ±π/4.
        // MINOR 17 pairs with MAJOR 1, whose base 0 has the same cos and sin as 2π. A MINOR
        // outside 10 to 17 gives no shear.
        switch (MINOR) {
            case 10:
                dShearX = -rotation;
                break;

            case 11:
                dShearX = (Math.PI  / 2 - rotation) * 1;
                break;

            case 12:
                dShearX = -(rotation - Math.PI  / 2) * 1;
                break;

            case 13:
                dShearX = Math.PI - rotation;
                break;

            case 14:
                dShearX = -(rotation -Math.PI);
                break;

            case 15:
                dShearX = (Math.PI * 3 / 2 - rotation) * 1;
                break;

            case 16:
                dShearX = -(rotation -(Math.PI * 3 / 2)) * 1;
                break;

            case 17:
                dShearX = (Math.PI * 2 - rotation) * 1;
                break;        
        }

        return dShearX;
    }

    /**
     * Builds the perspective viewing matrix from the rotation and elevation angles.
     */
    private void perspectiveMatrix() {

        // Combines a rotation by theta with a tilt by phi and uses -rho as the depth offset.
        double dCos_ro = Math.cos( getRotation());
        double dSin_ro = Math.sin( getRotation());

        double dCos_phi = Math.cos( getElevation());
        double dSin_phi = Math.sin( getElevation());

        e.v11 = dCos_ro;                       // M[1, 1]
        e.v12 = dSin_ro * dSin_phi;            // M[1, 2]
        e.v13 = dSin_ro * dCos_phi;            // M[1, 3]

        e.v21 = 0;                                    // M[2, 1]
        e.v22 = dCos_phi;                        // M[2, 2]
        e.v23 = -dSin_phi;                       // M[2, 3]

        e.v31 = -dSin_ro;                      // M[3, 1]
        e.v32 = dCos_ro * dSin_phi;            // M[3, 2]
        e.v33 = dCos_ro * dCos_phi;            // M[3, 3]

        e.v43 = -getDistance();        // M[4, 3] : weight is not used at all in this matrix and thus its value should be -rho at this location.
    }

    private void set3DRec(_3DRec pchart_3DRec) {
        m_3DRec = pchart_3DRec;
    }

    private final void setDistance(int distance) {
        // A divisor that truncates to 0 (distance 0 or 1) is treated as 1, giving rho 150.
        // Distance 100 gives (int) 70, so rho = 1.5 + 148.5 / 70, about 3.62.
        int divisor = (int) (distance * 0.7);
        m_fRho = 1.5 + (150 - 1.5) / (divisor == 0 ? 1 : divisor);
    }

    private final void setInifiniteDistance() {
        // A non-perspective chart uses rho 150, the same value setDistance gives when the divisor
        // truncates to 0 or 1.
        m_fRho = 150.0 - 0.0;
    }

    public final double getDistance() {
        return m_fRho;
    }

    public double getElevation() {
        return m_fPhi;
    }


    public final double getPerspectiveRatio() {
        return m_fPerspectiveRatio;
    }

    public double getRotation() {
        return m_fTheta;
    }

    public void initData() {
        // First convert to sweep angles (angles are measured upwards, but for computing we measure downwards)
        convertRotationAngleToValue();
        convertElevationAngleToValue();
        convertDistanceAgngleToValue();

        // The elements object is created once and reused by later initData calls, and both matrix
        // builders overwrite its fields in place.
        if (e == null) {
            e = new MatrixElements();
        }
        
        // Sections come from the raw rotation in degrees, not from theta; 60 gives MINOR 11 and
        // MAJOR 2.
        MAJOR = Section.Major(get3DRec().getRotationAngle());
        MINOR = Section.Minor(get3DRec().getRotationAngle());
    }
    
    public void initViewing() {
        if (isPerspective()) {
            perspectiveMatrix();
        } else {
            generalMatrix();
        }
    }

    /**
     * Returns whether the 3D record is set to perspective.
     */
    boolean isPerspective() {
        return get3DRec().isPerspective();
    }

    public final void setPerspectiveRatio(double perspectiveRatio) {
        // Scales rho, so before initData the result is 0. The product is only stored here and read
        // back through getPerspectiveRatio.
        m_fPerspectiveRatio = getDistance() * perspectiveRatio;
    }
}
