/*
 * The Laplacian weights sum to zero, so flat image areas filter to zero.
 */
package app.chip;

public final class KernelTable {

    // 3x3 Laplacian kernel
    public static final short[][] kernel = {
            {0, 1, 0},
            {1, -4, 1},
            {0, 1, 0}
    };
}
