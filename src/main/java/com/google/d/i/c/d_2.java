/*
 * Scores a ByteMatrix by adding up penalties: runs of five or more equal cells along rows and
 * columns, uniform 2x2 blocks, 1011101 patterns with a clear margin, and how far the share of
 * cells equal to 1 strays from half. Each scoring method reads the matrix's backing array directly
 * and keeps no state, so the methods are independent of one another. The boolean method tells
 * whether a mask pattern picks a given cell.
 */
package com.google.d.i.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class d_2 {

  /**
   * Base weight per run of five equal cells; each cell beyond five adds one more.
   */
  private static final int a = 3;
  private static final int b = 3;
  private static final int c = 40;
  private static final int d = 10;

  private d_2() {}

  static int a(ByteMatrix matrix) {
    return a(matrix, true) + a(matrix, false);
  }

  static int b(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    // Each loop stops one short because every block also reads the cells to the right and below.
    // Overlapping blocks each count, so a 3x3 area of one value gives 4 blocks, or 12 points.
    for (int y = 0; y < height - 1; y++) {
      for (int x = 0; x < width - 1; x++) {
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return b * penalty;
  }

  static int c(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Despite its name, this holds row y.
        byte[] column = array[y];
        if (x + 6 < width &&
            column[x] == 1 &&
            column[x + 1] == 0 &&
            column[x + 2] == 1 &&
            column[x + 3] == 1 &&
            column[x + 4] == 1 &&
            column[x + 5] == 0 &&
            column[x + 6] == 1 &&
            (a(column, x - 4, x) || a(column, x + 7, x + 11))) {
          penalty++;
        }
        if (y + 6 < height &&
            array[y][x] == 1 &&
            array[y + 1][x] == 0 &&
            array[y + 2][x] == 1 &&
            array[y + 3][x] == 1 &&
            array[y + 4][x] == 1 &&
            array[y + 5][x] == 0 &&
            array[y + 6][x] == 1 &&
            (a(array, x, y - 4, y) || a(array, x, y + 7, y + 11))) {
          penalty++;
        }
      }
    }
    return c * penalty;
  }

  /**
   * True when no cell of the row in [from, to) is 1; indices outside the row are skipped.
   */
  private static boolean a(byte[] column, int from, int to) {
    boolean clear = true;
    for (int i = from; i < to; i++) {
      if (i >= 0 && i < column.length && column[i] == 1) {
        clear = false;
        break;
      }
    }
    return clear;
  }

  private static boolean a(byte[][] array, int x, int from, int to) {
    boolean clear = true;
    for (int i = from; i < to; i++) {
      if (i >= 0 && i < array.length && array[i][x] == 1) {
        clear = false;
        break;
      }
    }
    return clear;
  }

  static int d(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int blackNumber = 0;
    for (int y = 0; y < height; y++) {
      byte[] column = array[y];
      for (int x = 0; x < width; x++) {
        if (column[x] == 1) {
          blackNumber++;
        }
      }
    }
    int numberMulti = matrix.getHeight() * matrix.getWidth();
    // Example: a 21x21 matrix has 441 cells. With 150 ones, |300 - 441| = 141 and 141 * 10 / 441 =
    // 3, giving 30. Integer division rounds down, so each 5 percent away from an even split adds
    // 10. An empty matrix divides by zero here.
    int penalty = Math.abs((blackNumber * 2) - numberMulti);
    penalty = (penalty * 10 / numberMulti) * 10;
    return penalty;
  }

  static boolean a(int mask_pattern, int x, int y) {
    int result;
    switch (mask_pattern) {
      case 0:
        result = (y + x) & 0x1;
        break;
      case 1:
        result = y & 0x1;
        break;
      case 2:
        result = x % 3;
        break;
      case 3:
        result = (y + x) % 3;
        break;
      case 4:
        result = ((y >>> 1) + (x / 3)) & 0x1;
        break;
      case 5:
        result = (y * x) % 3 + ((y * x) & 0x1);
        break;
      case 6:
        result = (((y * x) % 3 + ((y * x) & 0x1)) & 0x1);
        break;
      case 7:
        result = (((y * x) % 3 + ((y + x) & 0x1)) & 0x1);
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + mask_pattern);
    }
    // A cell is picked when the formula gives 0; for pattern 2 at x = 3, 3 % 3 = 0, so the result
    // is true.
    return result == 0;
  }

  private static int a(ByteMatrix matrix, boolean isHorizontal) {
    int length = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int nums = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();
    int result = 0;
    for (int i = 0; i < length; i++) {
      // Starting at -1 leaves count at 1 after the first cell, whether or not that cell matches.
      byte bit = (byte) 255;
      int count = 0;
      for (int j = 0; j < nums; j++) {
        byte value = isHorizontal ? array[i][j] : array[j][i];
        if (value == bit) {
          count++;
        } else {
          if (count >= 5) {
            result += a + (count - 5);
          }
          count = 1;
          bit = value;
        }
      }
      // Closes a run that reaches the end of the line; a run of 7 adds 3 + 2 = 5.
      if (count >= 5) {
        result += a + (count - 5);
      }
    }
    return result;
  }
}
