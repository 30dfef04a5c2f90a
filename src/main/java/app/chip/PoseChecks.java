package app.chip;

/**
 * Groups pose checking helpers.
 */
public interface PoseChecks {

    /**
     * Checks head rotation from two 3-vectors packed into vectors[0..5]; the offsets and matrices
     * fields are not read here.
     */
    public final class PoseChecker {
        public final float[][] matrices;
        public float maxPitch = 0.0f;
        public float maxRoll = 0.0f;
        public float maxYaw = 0.0f;
        public float minYaw = 0.0f;
        public final float[] offsets;
        public final float[] vectors;

        public static float toRadians(float f) {
            return (float) ((f / 180.0d) * 3.141592653589793d);
        }

        public PoseChecker(float[] fArr, float[] fArr2, float[][] fArr3) {
            this.vectors = fArr;
            this.offsets = fArr2;
            this.matrices = fArr3;
        }

        public final boolean isPoseValid(int i) {
            // Zero is rejected by throwing; any value above 3 keeps whatever limits were set
            // before, which start at 0 and so fail every check.
            if (i == 0) {
                throw null;
            }
            boolean z = true;
            switch (i - 1) {
                case 0:
                    this.maxRoll = toRadians(7.5f);
                    this.maxYaw = toRadians(15.0f);
                    this.minYaw = toRadians(-9.0f);
                    this.maxPitch = toRadians(11.5f);
                    break;
                case 1:
                    this.maxRoll = toRadians(7.5f);
                    this.maxYaw = toRadians(19.0f);
                    this.minYaw = toRadians(-15.0f);
                    this.maxPitch = toRadians(11.5f);
                    break;
                case 2:
                    this.maxRoll = toRadians(7.5f);
                    this.maxYaw = toRadians(22.5f);
                    this.minYaw = toRadians(-15.0f);
                    this.maxPitch = toRadians(11.5f);
                    break;
            }
            float[] fArr = this.vectors;
            // Each axis is normalised on its own; a zero-length vector produces NaN and the check
            // fails.
            float[] fArr2 = {fArr[0], fArr[1], fArr[2]};
            float[] fArr3 = {fArr[3], fArr[4], fArr[5]};
            float f = 0.0f;
            float fSum = 0.0f;
            for (int i2 = 0; i2 < 3; i2++) {
                fSum += fArr2[i2] * fArr2[i2];
            }
            float fSqrt = (float) Math.sqrt(fSum);
            float f2 = 0.0f;
            for (int i3 = 0; i3 < 3; i3++) {
                f2 += fArr3[i3] * fArr3[i3];
            }
            float fSqrt2 = (float) Math.sqrt(f2);
            float[] fArr4 = new float[3];
            for (int i4 = 0; i4 < 3; i4++) {
                fArr4[i4] = fArr2[i4] / fSqrt;
            }
            float[] fArr5 = new float[3];
            for (int i5 = 0; i5 < 3; i5++) {
                fArr5[i5] = fArr3[i5] / fSqrt2;
            }
            float[] fArr6 = new float[3];
            fArr6[0] = (fArr4[1] * fArr5[2]) - (fArr5[1] * fArr4[2]);
            fArr6[1] = (fArr4[2] * fArr5[0]) - (fArr5[2] * fArr4[0]);
            fArr6[2] = (fArr5[1] * fArr4[0]) - (fArr5[0] * fArr4[1]);
            float[] fArr7 = {fArr4[0], fArr4[1], fArr4[2], fArr5[0], fArr5[1], fArr5[2], fArr6[0], fArr6[1], fArr6[2]};
            double d = fArr7[6];
            float f3;
            float fAtan2;
            // Near ±90 degrees pitch the cosine nears zero, so roll stays 0 and yaw comes from the
            // first axis alone.
            if (d > 0.998d) {
                f3 = 1.5707964f;
                fAtan2 = ((float) Math.atan2(-fArr4[1], -fArr4[2])) + 0.0f;
            } else if (d < -0.998d) {
                f3 = -1.5707964f;
                fAtan2 = ((float) Math.atan2(fArr4[1], fArr4[2])) + -0.0f;
            } else {
                f3 = (float) Math.asin(d);
                double d2 = f3;
                fAtan2 = (float) Math.atan2(fArr7[7] / Math.cos(d2), fArr7[8] / Math.cos(d2));
                f = (float) Math.atan2(fArr7[3] / Math.cos(d2), fArr7[0] / Math.cos(d2));
            }
            float[] fArr8 = {f, fAtan2, f3};
            boolean z2 = Math.abs(f) < this.maxRoll;
            float f4 = this.minYaw;
            float f5 = fArr8[1];
            // The yaw range is asymmetric, for example from -9 to 15 degrees at level 1, and both
            // ends are open.
            boolean z3 = f4 < f5 & f5 < this.maxYaw;
            // All three limits must hold; the comparisons are strict, so a value at the limit
            // fails.
            return (!(Math.abs(fArr8[2]) < this.maxPitch) ? false : z) & (z2 & z3);
        }
    }
}
