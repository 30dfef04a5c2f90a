/*
 * Serves as a static registry and helper set for the face and chip reading code. Public static
 * fields hold shared instances; apiClient, sessionRepo, assetsHolder and documentReader are filled
 * here by lazy getters on first use and returned unchanged afterwards. None of these getters lock
 * the field they fill, and only the CardDetector is built under SingletonHolder.lock. The
 * remaining methods are plain mappings: a document type and result number become an index 1 to 15
 * that toCardCode turns into a code string, KPI events become a LogBatch, and exceptions become
 * FaceErrorCode values.
 */
package app.chip;

import android.content.Context;
import android.content.res.AssetManager;

import app.analytics2.RequestTask;
import app.chip.EventBus;
import app.device.BiometricManager;
import app.enums.PriorityNames;
import face.FaceVerifier;
import app.init.ContextInitializer;
import app.kpi.KpiConfig;
import app.logging.ErrorFormatter;
import app.sink.EventSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class AppFactory {
  public static EventBus certStore;
  public static RequestTask backupClient;
  public static KpiConfig toErrorCode;
  public static StackTraceTrimmer logger;
  public static EventSink eventSink;
  public static NetworkMonitor networkMonitor;
  public static ElapsedTimer docStore;

  public static TfFaceDetector assetsHolder;
  public static FaceTracker documentReader;
  public static FaceQualityChecker sessionRepo;
  public static FaceVerifier apiClient;
  public static RequestTask clientCache;
  public static CardResponseMapper flowController;
  public static PriorityNames getPriorityName;
  public static TaskDispatcher resolveStatusCode;

  /**
   * Packs the qualifier's ordinal (0, 1 or 3) and a result whose result - 1 is 2, 3, 5, 6 or 7
   * into one index for toCardCode. Within each result group, the codes for ordinals 0, 1 and 3 end
   * in 1, 2 and 6. Example: ordinal 1 with result 4 gives result - 1 = 3, index 8 and code "32". A
   * result of 0 throws a NullPointerException through throw null. Any other unmatched pair returns
   * 0, which toCardCode rejects.
   */
  public static int cardCodeIndex(DocumentType2 qualifier, int result) {
    switch (qualifier.ordinal()) {
      case 0:
        if (result == 0) {
          throw null;
        }
        switch(result - 1) {
          case 2:
            return 4;
          case 3:
            return 7;
          case 5:
            return 1;
          case 6:
            return 10;
          case 7:
            return 13;
          default:
            return 0;
        }
      case 1:
        if (result == 0) {
          throw null;
        }
        switch(result - 1) {
          case 2:
            return 5;
          case 3:
            return 8;
          case 5:
            return 2;
          case 6:
            return 11;
          case 7:
            return 14;
          default:
            return 0;
        }
      case 3:
        if (result == 0) {
          throw null;
        }
        switch(result - 1) {
          case 2:
            return 6;
          case 3:
            return 9;
          case 5:
            return 3;
          case 6:
            return 12;
          case 7:
            return 15;
          default:
            return 0;
        }
      default:
        return 0;
    }
  }

  public static String formatError(AnalyticsException stepInfo, StringBuilder bw) {
    return ErrorFormatter.format(stepInfo, bw);
  }

  /**
   * The verifier is created once from the first caller's context; later calls return the cached
   * instance and ignore their argument.
   */
  public static FaceVerifier getFaceVerifier(Context params) {
    if (apiClient == null) {
      apiClient = new FaceVerifier(new VerifyContext(params));
    }

    return apiClient;
  }

  public static FaceQualityChecker getFaceQualityChecker(Context params) {
    if (sessionRepo == null) {
      CardDetector cardDetector;
      // The CardDetector is shared through SingletonHolder, so rebuilding the quality checker
      // after sessionRepo is cleared reuses the same detector while every other collaborator is
      // new.
      synchronized (SingletonHolder.lock) {
        if (SingletonHolder.instance == null) {
          SingletonHolder.instance = new CardDetector(params);
        }
        cardDetector = SingletonHolder.instance;
      }
      HttpClient httpClient = new HttpClient(0);
      ImageQualityChecker imageQualityChecker = new ImageQualityChecker();
      VerifyContext verifyContext = new VerifyContext(params);
      ContextInitializer.initialize(params);
      BiometricManager biometricManager = new BiometricManager(3);
      sessionRepo = new FaceQualityChecker(cardDetector, httpClient, imageQualityChecker, verifyContext, biometricManager);
    }

    return sessionRepo;
  }

  public static LogBatch toLogBatch(ArrayList events) {
    ArrayList<LogEntry> tagControl = new ArrayList<>(events.size());

    for (KpiEvent kpiEvent : (ArrayList<KpiEvent>) events) {
      String tag = kpiEvent.tag;
      String levelName = "ERROR";
      switch(kpiEvent.level) {
        case 1:
          levelName = "DEBUG";
          break;
        case 2:
          levelName = "INFO";
          break;
        case 3:
          levelName = "WARNING";
          break;
        case 4:
          break;
        default:
          throw null;
      }

      String level = levelName.toLowerCase(Locale.ENGLISH);
      String sessionId = kpiEvent.sessionId;
      String payload = kpiEvent.payload;
      String deviceId = kpiEvent.deviceId;
      String timestamp = kpiEvent.timestamp;
      String category = kpiEvent.category;

      tagControl.add(new LogEntry(tag, level, sessionId, payload, deviceId, timestamp, category));
    }

    return new LogBatch(tagControl);
  }

  /**
   * Assets are read through the application context. If loading throws an IOException, the error
   * is swallowed, documentReader stays null and null is returned, so the next call tries again.
   */
  public static FaceTracker getFaceTracker(Context ctx) {
    if (documentReader == null) {
      try {
        ctx = ctx.getApplicationContext();
        if (assetsHolder == null) {
          AssetManager assetManager = ctx.getAssets();
          TfFaceDetector tfFaceDetector = new TfFaceDetector();
          tfFaceDetector.model = new FaceDetector(assetManager);
          tfFaceDetector.buffers = new FaceModelRunner(assetManager);
          assetsHolder = tfFaceDetector;
        }

        TfFaceDetector tfFaceDetector = assetsHolder;
        if (RequestTaskHolder.instance == null) {
          RequestTaskHolder.instance = new RequestTask(21);
        }
        RequestTask taskCache = RequestTaskHolder.instance;
        documentReader = new FaceTracker(tfFaceDetector, taskCache);
      } catch (IOException ignored) {
      }
    }

    return documentReader;
  }

  /**
   * The checks run in this order, so an exception matching several types gets the first match;
   * anything else, including null, maps to NETWORK_ERROR.
   */
  public static FaceErrorCode errorCodeOf(Exception e) {
    if (e instanceof TokenExpiredException) {
      return FaceErrorCode.TOKEN_EXPIRED;
    } else if (e instanceof ServerMaintenanceException) {
      return FaceErrorCode.MAINTENANCE;
    } else if (e instanceof InvalidRequestException) {
      return FaceErrorCode.SERVER_INVALID_REQUEST;
    } else {
      return e instanceof LocalizedErrorException ? FaceErrorCode.MAINTENANCE_INVALID_BODY : FaceErrorCode.NETWORK_ERROR;
    }
  }

  public static void logEvent(KpiEvent.Builder builder, EventTracker tracker) {
    app.logging.EventLogger.log(tracker, new KpiEvent(builder), tracker.scheduler);
  }

  /**
   * 1 is "high" and 3 is "low", the reverse of levelLabel; 0 throws a NullPointerException, while
   * any other value returns null.
   */
  public static String priorityLabel(int value) {
    String label;
    switch (value) {
      case 1:
        label = "high";
        break;
      case 2:
        label = "middle";
        break;
      case 3:
        label = "low";
        break;
      case 0:
        throw null;
      default:
        return null;
    }

    return label;
  }

  /**
   * Every value outside 1 to 3, not just 0, throws a NullPointerException.
   */
  public static String levelLabel(int value) {
    String label;
    switch (value) {
      case 1:
        label = "Low";
        break;
      case 2:
        label = "Middle";
        break;
      case 3:
        label = "High";
        break;
      case 0:
      default:
        throw null;
    }

    return label;
  }

  /**
   * Valid inputs are the indexes 1 to 15 produced by cardCodeIndex. Any other value throws a
   * NullPointerException, including the 0 that cardCodeIndex returns for unmatched pairs.
   */
  public static String toCardCode(int value) {
    String code;
    switch (value) {
      case 1:
        code = "01";
        break;
      case 2:
        code = "02";
        break;
      case 3:
        code = "06";
        break;
      case 4:
        code = "21";
        break;
      case 5:
        code = "22";
        break;
      case 6:
        code = "26";
        break;
      case 7:
        code = "31";
        break;
      case 8:
        code = "32";
        break;
      case 9:
        code = "36";
        break;
      case 10:
        code = "13001";
        break;
      case 11:
        code = "13002";
        break;
      case 12:
        code = "13006";
        break;
      case 13:
        code = "14001";
        break;
      case 14:
        code = "14002";
        break;
      case 15:
        code = "14006";
        break;
      case 0:
      default:
        throw null;
    }

    return code;
  }
}
