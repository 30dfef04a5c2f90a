/*
 * Checks whether a head pose lies within angle limits. PoseChecker normalizes two packed 3-vectors
 * into rows of a rotation matrix, using their cross product as the third row. It extracts roll,
 * yaw and pitch from that matrix and compares them with limits chosen by a level from 1 to 3.
 */
package app.chip;

public interface PoseChecks {

    public final class PoseChecker {
        public final float[][] matrices;
        public float maxPitch = 0.0f;
        public float maxRoll = 0.0f;
        public float maxYaw = 0.0f;
        public float minYaw = 0.0f;
        public final float[] offsets;
        public final float[] vectors;

        public static float toRadians(float degrees) {
            // Converts degrees to radians in double precision before narrowing to float; for
            // example, 90 gives about 1.5708.
            return (float) ((degrees / 180.0d) * 3.141592653589793d);
        }

        public PoseChecker(float[] vectors, float[] offsets, float[][] matrices) {
            this.vectors = vectors;
            this.offsets = offsets;
            this.matrices = matrices;
        }

        /**
         * Level 0 raises a NullPointerException through throw null. Values above 3 keep whatever
         * limits were set last, and those start at 0, which rejects every pose.
         */
        public final boolean isPoseValid(int level) {
            if (level == 0) {
                throw null;
            }
            boolean valid = true;
            switch (level - 1) {
                case 0:
                    this.maxRoll = toRadians(7.5f);
                    // Level 1 allows yaw from -9 to 15 degrees, level 2 from -15 to 19, and level
                    // 3 from -15 to 22.5; roll 7.5 and pitch 11.5 are the same for all levels.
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
            float[] packed = this.vectors;
            // vectors must hold at least six floats: the first three form one axis and the next
            // three form the second.
            float[] firstAxis = {packed[0], packed[1], packed[2]};
            float[] secondAxis = {packed[3], packed[4], packed[5]};
            float roll = 0.0f;
            float firstSquares = 0.0f;
            for (int i = 0; i < 3; i++) {
                firstSquares += firstAxis[i] * firstAxis[i];
            }
            float firstLength = (float) Math.sqrt(firstSquares);
            float secondSquares = 0.0f;
            for (int i = 0; i < 3; i++) {
                secondSquares += secondAxis[i] * secondAxis[i];
            }
            float secondLength = (float) Math.sqrt(secondSquares);
            float[] firstUnit = new float[3];
            for (int i = 0; i < 3; i++) {
                // A zero-length axis divides by zero and yields NaN components; NaN angles then
                // fail every strict comparison below.
                firstUnit[i] = firstAxis[i] / firstLength;
            }
            float[] secondUnit = new float[3];
            for (int i = 0; i < 3; i++) {
                secondUnit[i] = secondAxis[i] / secondLength;
            }
            float[] thirdAxis = new float[3];
            // The third row is the cross product of the two unit rows.
            thirdAxis[0] = (firstUnit[1] * secondUnit[2]) - (secondUnit[1] * firstUnit[2]);
            thirdAxis[1] = (firstUnit[2] * secondUnit[0]) - (secondUnit[2] * firstUnit[0]);
            thirdAxis[2] = (secondUnit[1] * firstUnit[0]) - (secondUnit[0] * firstUnit[1]);
            float[] rotation = {firstUnit[0], firstUnit[1], firstUnit[2], secondUnit[0], secondUnit[1], secondUnit[2], thirdAxis[0], thirdAxis[1], thirdAxis[2]};
            double pitchSine = rotation[6];
            float pitch;
            float yaw;
            // Near gimbal lock, where the pitch sine is beyond ±0.998 (about ±86 degrees), pitch
            // is pinned to ±pi/2, yaw comes from the first row and roll stays 0.
            if (pitchSine > 0.998d) {
                pitch = 1.5707964f;
                yaw = ((float) Math.atan2(-firstUnit[1], -firstUnit[2])) + 0.0f;
            } else if (pitchSine < -0.998d) {
                pitch = -1.5707964f;
                yaw = ((float) Math.atan2(firstUnit[1], firstUnit[2])) + -0.0f;
            } else {
                pitch = (float) Math.asin(pitchSine);
                double pitchAngle = pitch;
                // Otherwise yaw and roll divide the matrix entries by cos(pitch) before atan2; for
                // example, an identity rotation gives pitch 0, yaw atan2(0,1) = 0 and roll 0.
                yaw = (float) Math.atan2(rotation[7] / Math.cos(pitchAngle), rotation[8] / Math.cos(pitchAngle));
                roll = (float) Math.atan2(rotation[3] / Math.cos(pitchAngle), rotation[0] / Math.cos(pitchAngle));
            }
            float[] angles = {roll, yaw, pitch};
            boolean rollOk = Math.abs(roll) < this.maxRoll;
            float checkedYaw = angles[1];
            boolean yawOk = this.minYaw < checkedYaw & checkedYaw < this.maxYaw;
            // Every bound is strict, so an angle exactly at a limit fails, and roll, yaw and pitch
            // must all pass.
            return (!(Math.abs(angles[2]) < this.maxPitch) ? false : valid) & (rollOk & yawOk);
        }
    }
}
