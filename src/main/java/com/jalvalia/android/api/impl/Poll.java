/*
 * Wraps the row map of one poll and reads its fields on each call, converting text as it goes: ids
 * and times become numbers, the type becomes an EPollType, and each choice becomes an anonymous
 * IPollChoice view over its own sub-map. The answered flag is fixed when the object is built.
 * getPollResults and postPollAnswer each make one synchronous ServiceCall. Its URL comes from the
 * session's app URL, the poll path and getId, and its headers carry the session's auth token.
 */
package com.jalvalia.android.api.impl;

import com.jalvalia.android.api.EPollType;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.IPoll;
import com.jalvalia.android.api.IPollChoice;
import com.jalvalia.android.api.JalvaliaException;
import com.jalvalia.android.utils.Constants;
import com.jalvalia.android.utils.EError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A poll read from a row of the polls reply; results and answers go to polls/{id}/results and
 * polls/{id}/answers.
 */
public class Poll implements IPoll {
    private final Map<String, Object> values;
    private final boolean answered;

    /**
     * The "answered" value is read through its text: Boolean true or "TRUE" gives true, while a
     * missing, null or any other value gives false.
     */
    public Poll(Map<String, Object> values) {
        this(values, Boolean.parseBoolean(String.valueOf(values.get("answered"))));
    }

    public Poll(Map<String, Object> values, boolean answered) {
        this.values = values;
        this.answered = answered;
    }

    private String text(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Times are stored as epoch milliseconds, so "1700000000000" becomes that Date; text that is
     * not numeric throws NumberFormatException.
     */
    private Date date(String key) {
        String value = text(key);
        return value == null ? null : new Date(Long.parseLong(value));
    }

    @Override
    public Long getId() {
        String id = text("id");
        // A missing id gives null rather than an exception.
        return id == null ? null : Long.valueOf(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<IPollChoice> getChoices() {
        List<IPollChoice> choices = new ArrayList<>();
        Object rows = values.get("choices");
        // A missing or non-list "choices" value gives an empty list. Each row must be a map, or a
        // ClassCastException is thrown here.
        if (rows instanceof List) {
            for (final Object row : (List<Object>) rows) {
                final Map<String, Object> choice = (Map<String, Object>) row;
                choices.add(new IPollChoice() {
                    @Override
                    public Long getId() {
                        // Read on each call; the id must have whole-number text, e.g. 7 or "7".
                        return Long.valueOf(String.valueOf(choice.get("id")));
                    }

                    @Override
                    public String getText() {
                        return String.valueOf(choice.get("text"));
                    }
                });
            }
        }
        return choices;
    }

    @Override
    public EPollType getType() {
        // Only "multiple", in any case, selects MULTIPLE; a missing value or any other text gives
        // SINGLE.
        return "multiple".equalsIgnoreCase(text("type")) ? EPollType.MULTIPLE : EPollType.SINGLE;
    }

    @Override
    public Date getStartTime() {
        return date("start_time");
    }

    @Override
    public Date getEndTime() {
        return date("end_time");
    }

    @Override
    public String getTitle() {
        return text("title");
    }

    @Override
    public IClientObjectType getObjectType() {
        return null;
    }

    @Override
    public String getObjectId() {
        return text("object_id");
    }

    @Override
    public Map<String, Integer> getPollResults(boolean hasIdentity) throws Exception {
        // For id 42 and hasIdentity true, this requests <app URL>polls/42/results?identity=true.
        Map<String, Object> output = new ServiceCall(url("results") + "?identity=" + hasIdentity, "GET", null,
                Common.<String>buildHeaderMap(Session.getInstance().getAuthToken()), true).executeRequest();
        // Null from executeRequest means the server could not be reached.
        if (output == null) {
            throw new JalvaliaException(EError.UNKNOWN_ERROR);
        }
        String response = output.get("response").toString();
        if (ReplyValues.intValue(output, "code") != 200) {
            ApiHelpers.handleResponseError(output, "code", response);
        }
        // The body must be a JSON object of counts. Each value goes through its text, so {"7": 3}
        // gives 7→3, while a value such as 3.5 throws NumberFormatException.
        Map<String, Object> counts = Common.mapper.readValue(response, Common.typeMapStringObject);
        Map<String, Integer> results = new HashMap<>();
        for (Map.Entry<String, Object> count : counts.entrySet()) {
            results.put(count.getKey(), Integer.valueOf(String.valueOf(count.getValue())));
        }
        return results;
    }

    @Override
    public boolean postPollAnswer(List<IPollChoice> choices) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (IPollChoice choice : choices) {
            ids.add(choice.getId());
        }
        Map<String, Object> payload = new HashMap<>();
        // Sent as {"choices": [ids]}. The Content-Type header set below makes ServiceCall write it
        // as JSON instead of as a form.
        payload.put("choices", ids);
        Map<String, String> headers = Common.<String>buildHeaderMap(Session.getInstance().getAuthToken());
        headers.put("Content-Type", "application/json");
        Map<String, Object> output = new ServiceCall(url("answers"), "POST", payload, headers, true).executeRequest();
        // False both when the server is unreachable and for any status other than 200.
        return output != null && ReplyValues.intValue(output, "code") == 200;
    }

    private String url(String part) throws JalvaliaException {
        return Session.getInstance().getAppUrl() + Constants.getPollUrl() + "/" + getId() + "/" + part;
    }

    @Override
    public boolean isAnswered() {
        return answered;
    }
}
