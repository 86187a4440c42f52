/*
 * Estimates GPU busy percentage by reading vendor kernel files. At class initialization one shared
 * instance is chosen by probing first for the kgsl gpubusy file and then for the Mali utilization
 * file. If neither file exists or probing throws, a base instance is used whose rate is always -1.
 * The subclasses read and parse their file on every call and return -1 when reading or parsing
 * fails.
 */
package com.fenvitix.core.processor;

import com.fenvitix.foundation.INTLLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Processor {

  private static final String UTF8_CHARSET = "UTF-8";
  /**
   * Built once during class initialization; the private constructors keep code outside this class
   * from creating further instances.
   */
  public static final Processor MY_PROCESSOR = findMyProcessor();

  private static Processor findMyProcessor() {
    try {
      Processor result = QualcommProcessor.buildIfSupported();
      if (result != null) {
        return result;
      }
      result = MTKProcessor.buildIfSupported();
      if (result != null) {
        return result;
      }
    } catch (Exception e) {
      INTLLog.e("findMyProcessor Exception e:" + e);
    }

    return new Processor();
  }

  private Processor() {
  }

  /**
   * -1 means no usage figure is available; both subclasses fall back to it on failure.
   */
  public float getGpuUsageRate() {
    return -1;
  }

  private static class QualcommProcessor extends Processor {

    private static final String GPU_BUSY_ABS_DIR = "/sys/class/kgsl/kgsl-3d0/gpubusy";
    private static final String GPU_BUSY_INFO_SPLITTER = "\\s+";

    static Processor buildIfSupported() {
      File gpuBusyFile = new File(GPU_BUSY_ABS_DIR);
      if (gpuBusyFile.exists()) {
        return new QualcommProcessor();
      }

      return null;
    }

    private QualcommProcessor() {
    }

    @Override
    public float getGpuUsageRate() {
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(
            new InputStreamReader(new FileInputStream(GPU_BUSY_ABS_DIR), UTF8_CHARSET));
        final String line = reader.readLine().trim();
        if (line == null) {
          return super.getGpuUsageRate();
        }
        // The line holds two whitespace-separated counts, busy then total; for "250 1000" the
        // result is 250 * 100 / 1000 = 25.0 percent.
        final String[] infos = line.split(GPU_BUSY_INFO_SPLITTER);
        final long busyNs = Long.parseLong(infos[0]);
        final long totalNs = Long.parseLong(infos[1]);
        // A zero total would make the ratio meaningless, so -1 is returned instead.
        if (0L == totalNs) {
          return super.getGpuUsageRate();
        }
        // Converting busy to float before the division keeps the fractional part: 1 busy of 3
        // total gives about 33.33, not 33.
        return ((float)busyNs * 100) / totalNs;
      } catch (Exception e) {
        INTLLog.w("getGpuUsageRate failed, " + e.getMessage());
      } finally {
        // Errors from close are ignored so they cannot replace the value already being returned.
        if (null != reader) {
          try {
            reader.close();
          } catch (IOException ex) {
          }
        }
      }
      // Reached only after an exception, so the caller sees -1.
      return super.getGpuUsageRate();
    }
  }

  private static class MTKProcessor extends Processor {

    private static final String UTILIZATION_ABS_DIR = "/proc/mali/utilization";

    static Processor buildIfSupported() {
      File utilizationFile = new File(UTILIZATION_ABS_DIR);
      if (utilizationFile.exists()) {
        return new MTKProcessor();
      }

      return null;
    }

    private MTKProcessor() {
    }

    @Override
    public float getGpuUsageRate() {
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(
            new InputStreamReader(new FileInputStream(UTILIZATION_ABS_DIR), UTF8_CHARSET));
        final String line = reader.readLine();
        if (line == null) {
          return super.getGpuUsageRate();
        }
        // The number is taken from after the first '=' up to the next '/'; a line like "x=45/100"
        // yields "45" and returns 45.0. If no '/' follows, substring throws and the result is -1.
        final int utilStart = line.indexOf("=") + 1;
        final int utilEnd = line.indexOf("/", utilStart);
        return Float.parseFloat(line.substring(utilStart, utilEnd));
      } catch (Exception e) {
        INTLLog.w("getGpuUsageRate failed, " + e.getMessage());
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException ex) {
          }
        }
      }
      return super.getGpuUsageRate();
    }
  }
}
