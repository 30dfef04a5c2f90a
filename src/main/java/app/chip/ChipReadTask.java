/*
 * Runs one request through the error mapper's key group and reports the outcome to an observer.
 * subscribe signals completion, and subscribe2 delivers the fetched TextPair. Both first store the
 * token, the device info JSON and a new RequestTask on that key group, so later users of the same
 * mapper see these values too. Failures go to one of three wrappers: JSON decode or parse errors
 * to ExceptionWrapper, response code errors through ResponseErrorMapper.toException, and I/O or
 * card errors to WrappedException2.
 */
package app.chip;

import app.analytics2.RequestTask;
import app.keys.KeyGroup;
import app.logger.TypedLoggerFactory;

import java.io.IOException;

public final class ChipReadTask implements ResultCallback6<TextPair>, ResultCallback3 {
    public final ResponseErrorMapper errorMapper;
    public final String token;
    public final String path;
    public final String payload;

    public ChipReadTask(ResponseErrorMapper responseErrorMapper, String str, String str2, String str3, int i) {
        // both variants keep the same fields
        if (i != 1) {
            this.errorMapper = responseErrorMapper;
            this.token = str;
            this.path = str2;
            this.payload = str3;
            return;
        }
        this.errorMapper = responseErrorMapper;
        this.token = str;
        this.path = str2;
        this.payload = str3;
    }

    @Override
    public final void subscribe(ObservableAdapter.ObserverWrapper observerWrapper) {
        try {
            if (false) {
                throw (JsonDecodeException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (CardException) null;
            }
            // The key group is set before submit so that the call runs with this task's token. The
            // RequestTask built from the token and the key group's logger factory replaces any
            // earlier one.
            KeyGroup keyGroup = this.errorMapper.logger;
            String str = this.token;
            String json = ((DeviceInfoProvider) this.errorMapper.deviceInfo).toJson();
            keyGroup.token = str;
            keyGroup.deviceInfo = json;
            keyGroup.request = new RequestTask(str, (TypedLoggerFactory) keyGroup.loggerFactory);
            this.errorMapper.logger.submit(this.path, this.payload);
            // onComplete is reached only when submit returns without throwing. Each caught
            // exception goes to onError instead, so the observer gets one signal or the other.
            observerWrapper.observer.onComplete();
        } catch (JsonDecodeException | JsonParseException e) {
            observerWrapper.observer.onError(new ExceptionWrapper(e));
        } catch (ResponseCodeException e2) {
            observerWrapper.observer.onError(ResponseErrorMapper.toException(this.errorMapper, e2));
        } catch (IOException | CardException e3) {
            observerWrapper.observer.onError(new WrappedException2(e3));
        }
    }

    @Override
    public final void subscribe2(ObservableFrom.GenericObserverWrapper observerWrapper) {
        try {
            if (false) {
                throw (IOException) null;
            }
            KeyGroup keyGroup = this.errorMapper.logger;
            String str = this.token;
            String json = ((DeviceInfoProvider) this.errorMapper.deviceInfo).toJson();
            keyGroup.token = str;
            keyGroup.deviceInfo = json;
            keyGroup.request = new RequestTask(str, (TypedLoggerFactory) keyGroup.loggerFactory);
            // Only the body of the fetch result is passed downstream.
            TextPair result = this.errorMapper.logger.fetch(this.path, this.payload).body;
            observerWrapper.downstream.onSuccess(result);
        } catch (JsonDecodeException | JsonParseException e) {
            observerWrapper.downstream.onError(new ExceptionWrapper(e));
        } catch (ResponseCodeException e2) {
            observerWrapper.downstream.onError(ResponseErrorMapper.toException(this.errorMapper, e2));
        } catch (IOException | CardException e3) {
            observerWrapper.downstream.onError(new WrappedException2(e3));
        }
    }
}
