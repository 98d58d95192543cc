/*
 * Adapts the EventApi calls onto one MeasurementService. Five setters wrap their arguments in task
 * objects and hand them to service.execute without waiting. Four string lookups queue a task that
 * fills a fresh ResultHolder and then wait on it for a bounded time: 50 ms for the app instance id
 * and 500 ms for the others. The remaining reads call the service directly and return its answer
 * unchanged.
 */
package app.events2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.GetAppIdTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetScreenClassTask;
import measurement.GetScreenNameTask;
import measurement.LogEventTask;
import measurement.MeasurementService;
import measurement.ResultHolder;
import measurement.SetConditionalPropertyTask;
import measurement.SetDefaultParamsTask;
import measurement.SetScreenNameTask;
import measurement.SetUserIdTask;

import api.EventApi;

/**
 * API implementation class.
 */
public final class EventBridge implements EventApi {
    /**
     * The one service every call goes through; it is also passed into each task so the task can
     * reach it when it runs.
     */
    public final MeasurementService service;

    public EventBridge(MeasurementService service) {
        this.service = service;
    }

    @Override
    public final void setUserId(String userId) {
        // Returns once the task is queued; the id takes effect whenever the service runs the task.
        service.execute(new SetUserIdTask(service, userId));
    }

    @Override
    public final long getTimestamp() {
        // Unlike the setters, reads such as this one skip the task queue and call the service on
        // the caller's thread.
        return service.getTimestamp();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        service.execute(new LogEventTask(service, origin, name, params));
    }

    @Override
    public final List getUserProperties(String origin, String name) {
        return service.getUserProperties(origin, name);
    }

    @Override
    public final Map getUserPropertyMap(String origin, String name, boolean includeInternalEvents) {
        return service.getUserPropertyMap(origin, name, includeInternalEvents);
    }

    @Override
    public final String getAppInstanceId() {
        // Queue the task on the service and wait a bounded time for its result
        ResultHolder result = new ResultHolder();
        service.execute(new GetAppInstanceIdTask(service, result));
        // The wait here is 50 ms, a tenth of the 500 ms used by the other three lookups.
        return result.getResult(50L);
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        service.execute(new SetDefaultParamsTask(service, params));
    }

    @Override
    public final String getAppId() {
        // A new holder per call keeps concurrent lookups from sharing one result slot.
        ResultHolder result = new ResultHolder();
        service.execute(new GetAppIdTask(service, result));
        return result.getResult(500L);
    }

    @Override
    public final void setConditionalProperty(String origin, String name, Bundle params) {
        service.execute(new SetConditionalPropertyTask(service, origin, name, params));
    }

    @Override
    public final String getCurrentScreenName() {
        ResultHolder result = new ResultHolder();
        service.execute(new GetScreenNameTask(service, result));
        return result.getResult(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        ResultHolder result = new ResultHolder();
        service.execute(new GetScreenClassTask(service, result));
        return result.getResult(500L);
    }

    @Override
    public final int getMaxUserProperties(String appId) {
        return service.getMaxUserProperties(appId);
    }

    @Override
    public final void setScreenName(String screenName) {
        service.execute(new SetScreenNameTask(service, screenName));
    }
}
