package com.tf.cvcalc.doc.chart;

import com.tf.awt.Rectangle;

public class CVDocChartMathUtils {
    /** log10 값을 계산하기 위한 상수. */
    public static final double LOG_TEN_BASE_E = Math.log(10);

    /** Recangle의 너비랑 높이가 일치하도록 레티앵글의 영역을 재계산한다. */
    public static void adjustRactangleToRegularSquare(Rectangle region) {
        // Shrinks the longer side to the shorter and centers it, changing region in place. For
        // example, 100x60 at x=10 gives width 60 and x=30. An odd gap is halved, then truncated:
        // 100x61 at x=10 gives x=29.
        float widthHeightGap;

        if (region.height > region.width) {
            widthHeightGap = region.height - region.width;
            region.height = region.width;
            region.y = (int) (widthHeightGap / 2 + region.y);
        } else if (region.height < region.width) {
            widthHeightGap = region.width - region.height;
            region.width = region.height;
            region.x = (int) (widthHeightGap / 2 + region.x);
        }
    }

    /** length와 angle를 이용해 x 좌표의 값을 구한다. */
    public static double calcXOffset(double length, double angle) {
        // angle is in degrees; for example, length 10 at 60 gives about 5.
        return (Math.cos(Math.toRadians(angle)) * length);
    }

    /** length와 angle를 이용해 y 좌표의 값을 구한다. */
    public static double calcYOffset(double length, double angle) {
        return (Math.sin(Math.toRadians(angle)) * length);
    }

    /** Double 객체 배열을 double 배열로 변경한다. */
    public static double[] convertDoubleObjToDouble(Double[] doubleObj) {
        double[] result = null;

        // A null array gives null, and null elements become 0.0.
        if (doubleObj != null) {
            result = new double[doubleObj.length];
            for (int i = 0; i < result.length; i++)
                result[i] = (doubleObj[i] == null ? 0.0 : doubleObj[i].doubleValue());
        }

        return result;
    }

    /**
     * 450에서 두 각의 합을 뺀 값을 0 to 360도로 정규화한 각도를 구한다.
     * 
     * @param aDelta1 첫 번째 각.
     * @param aDelta2 두 번째 각.
     * @return 정규화된 절대 각도.
     */
    public static double getAbsoluteAngle(double aDelta1, double aDelta2) {
        // For example, angles 30 and 60 give 360, which normalizes to 0; 100 and 20 give 330.
        double absolute = 450.0 - (aDelta1 + aDelta2);
        absolute = normalizeAngle(absolute);
        return absolute;
    }

    /**
     * 각 angle이 1사분면 각도인지 판별한다.
     * 
     * @param angle 판별하고자 하는 각 도.
     * @return 1사분면 각도인 경우 true. 그렇지 않으면 false.
     */
    public static boolean isAngleFirstParty(double angle) {
        // Sin : 0 ~ 1
        // Cos : 1 ~ 0
        // Tan : 0 ~ ∞
        double angleInRadian = Math.toRadians(angle);
        // Uses the signs of sine, cosine and tangent. At 0 and at 90 degrees all three are
        // non-negative, so both bounds count as first quadrant.
        double cosine = Math.sin(angleInRadian);
        double sine = Math.cos(angleInRadian);
        double tangent = Math.tan(angleInRadian);

        return (cosine >= 0 && sine >= 0 && tangent >= 0);
    }

    /**
     * 각 angle이 4사분면 각도인지 판별한다.
     * 
     * @param angle 판별하고자 하는 각도.
     * @return 4사분면 각도인 경우 true. 그렇지 않으면 false.
     */
    public static boolean isAngleFourthParty(double angle) {
        // Sin : 0 ~ -1
        // Cos : 1 ~ 0
        // Tan : -1 ~ 0
        double angleInRadian = Math.toRadians(angle);
        double cosine = Math.sin(angleInRadian);
        double sine = Math.cos(angleInRadian);
        double tangent = Math.tan(angleInRadian);

        return (((cosine != 0) || (cosine < 0)) && sine > 0 && tangent < 0);
    }

    /**
     * 각 angle이 2사분면 각도인지 판별한다.
     * 
     * @param angle 판별하고자 하는 각도.
     * @return 2사분면 각도인 경우 true. 그렇지 않으면 false.
     */
    public static boolean isAngleSecondParty(double angle) {
        // Sin : 1 ~ 0 : 양
        // Cos : 0 ~ -1 : 음
        // Tan : ... ~ -1 ~ 0 : 음
        double angleInRadian = Math.toRadians(angle);
        double cosine = Math.sin(angleInRadian);
        double tangent = Math.tan(angleInRadian);

        return (cosine > 0 && tangent < 0);
    }

    /**
     * 각 angle이 3사분면 각도인지 판별한다.
     * 
     * @param angle 판별하고자 하는 각도.
     * @return 3사분면 각도인 경우 true. 그렇지 않으면 false.
     */
    public static boolean isAngleThirdParty(double angle) {
        // Sin : 음
        // Cos : 음
        // Tan : 양
        double angleInRadian = Math.toRadians(angle);
        double cosine = Math.sin(angleInRadian);
        double tangent = Math.tan(angleInRadian);

        return (tangent > 0 && cosine < 0);
    }

    /**
     * 마스크로 가린 비트를 오른쪽으로 이동한 값이 1인지 판별한다.
     * 
     * @param aMaskValue 원본 마스크 값.
     * @param maskInfo 판독하고자 하는 비트의 마스크.
     * @param divScaleVal 오른쪽으로 이동할 비트 수.
     * @return 이동한 값이 1이면 true. 그렇지 않으면 false.
     */
    public static boolean isMaskValue(short aMaskValue, short maskInfo, int divScaleVal) {
        // True only when the masked field equals exactly 1, so a two-bit field holding 2 or 3
        // gives false. For example, value 0x30, mask 0x30 and shift 4 give 3.
        maskInfo = (short) ((aMaskValue & maskInfo) >> divScaleVal);
        if (maskInfo == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * log10 값을 구한다. log의 결과를 log 10으로 나눈다.
     * 
     * @param x double값.
     * @return x에 대한 log10 값.
     */
    public static double log10(double x) {
        // Math.log gives -Infinity for 0 and NaN for negative x; log103D maps both to 0.
        return Math.log(x) / LOG_TEN_BASE_E;
    }

    public static double log103D(double x) {
        double log;
        if (x <= 0) {
            log = (double) 0;
        } else {
            log = Math.log(x) / LOG_TEN_BASE_E;
        }

        return log;
    }

    /**
     * 쎄타-Swipe 값을 0 to 360도로 정규화한다.
     * 
     * @param value 쎄타-Swipe 값.
     * @return 0 to 360도로 정규화된 쎄타-Swipe 값.
     * 
     */
    public static double normalizeAngle(double value) {
        double returnValue = value;
        // Integer division counts the whole turns, and the fraction is kept. For example, 725.5
        // gives quotient 2 and 5.5, 720 gives 0, and -30 has quotient 0 and becomes 330.
        int quotient = (int) value / 360;
        if (quotient != 0) {
            returnValue = value - (quotient * 360);
            if (returnValue < 0) {
                returnValue += 360;
            }
        } else {
            if (value < 0) {
                returnValue += 360;
            } else {
                returnValue = value;
            }
        }
        return returnValue;
    }

    /**
     * 마스크에 해당하는 비트를 설정하거나 해제한다.
     * 
     * @param aMaskValue 원본 마스크 값.
     * @param maskInfo 설정하거나 해제할 비트의 마스크.
     * @param confirmOfChange true이면 설정하고, false이면 해제한다.
     * @return 비트가 바뀐 마스크 값.
     */
    public static short setMaskValue(short aMaskValue, short maskInfo, boolean confirmOfChange) {
        if (confirmOfChange) {
            // For example, setting mask 0x02 on 0x05 gives 0x07, and clearing mask 0x04 from 0x07
            // gives 0x03.
            aMaskValue = (short) (aMaskValue | maskInfo);
        } else {
            aMaskValue = (short) (aMaskValue & (~maskInfo));
        }
        return aMaskValue;
    }

    /**
     * double 값을 가지는 배열을 오름 차순을 정렬한다.
     * 
     * @param unsorted 정렬되지 않은 double 배열.
     * @return 오름 차순으로 정렬된 double 배열.
     */
    public static final double[] sort(double[] unsorted) {
        // Copies first, so the input array is left unchanged; a null array throws
        // NullPointerException. This is a bubble sort with O(n²) comparisons.
        double[] sorted = new double[unsorted.length];
        for (int i = 0; i < unsorted.length; i++) {
            sorted[i] = unsorted[i];
        }

        double keepValue;
        for (int i = 0; i < sorted.length; i++) {
            for (int j = 0; j < sorted.length; j++) {
                if ((j + 1) <= (sorted.length - 1)) {
                    if (sorted[j] > sorted[j + 1]) {
                        keepValue = sorted[j];
                        sorted[j] = sorted[j + 1];
                        sorted[j + 1] = keepValue;
                    }
                }
            }
        }
        return sorted;
    }

    /** 가로 정렬 값을 텍스트 레이아웃의 가로 정렬 플래그로 변환한다. */
    public static final int toHAlignmentValue(byte aAlptServerDrawHAlignments) {
        int rAlptHAlignments;
        // Each result is a single bit: 2 maps to 2^24, 3 to 2^25, 4 to 2^27, and every other value
        // to 2^23.
        switch (aAlptServerDrawHAlignments) {
            case 2:
                rAlptHAlignments = 16777216;
                break;
            case 3:
                rAlptHAlignments = 33554432;
                break;
            case 4:
                rAlptHAlignments = 134217728;
                break;

            default:
                rAlptHAlignments = 8388608;
        }
        return rAlptHAlignments;
    }

    /** 세로 정렬 값을 텍스트 레이아웃의 세로 정렬 플래그로 변환한다. */
    public static final int toVAlignmentValue(byte aAlptServerDrawVAlignments) {
        int rAlptVAlignments;
        // Results are single bits (2^20, 2^21, default 2^19), except 1, which maps to 0 with no
        // bit set.
        switch (aAlptServerDrawVAlignments) {
            case 1:
                rAlptVAlignments = 0;
                break;

            case 3:
                rAlptVAlignments = 1048576;
                break;

            case 4:
                rAlptVAlignments = 2097152;
                break;

            default:
                rAlptVAlignments = 524288;
                break;
        }
        return rAlptVAlignments;
    }

}
