/*
 * Reads the departments list from the configuration returned by ApiClient.getConfig and turns its
 * entries into AgentInfo objects: all of them, one matched by id, or just a name.
 * getFilteredDepartments narrows the full list to ids stored in preferences. Each lookup swallows
 * failures and falls back to an empty list or null.
 */
package app.articles;

import chat.model.AgentInfo;

import app.chat.UiUtils;
import json.JsonParser;
import app.livechat.LiveChatState;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

public final class DepartmentUtils {
    /**
     * Entries are wrapped in list order. If an entry fails partway through, the ones already added
     * are still returned, and a missing config or list gives an empty list.
     */
    public static ArrayList<AgentInfo> getDepartments() {
        ArrayList<AgentInfo> arrayList = new ArrayList<>();
        try {
            Hashtable config = ApiClient.getConfig();
            if (config != null) {
                try {
                    ArrayList departmentList = (ArrayList) config.get("departments");
                    for (int i = 0; i < departmentList.size(); i++) {
                        Hashtable department = (Hashtable) departmentList.get(i);
                        arrayList.add(new AgentInfo(department));
                    }
                } catch (Exception e) {
                    boolean loggingEnabled = AppState.loggingEnabled;
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor threadPoolExecutor = ApiClient.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
        return arrayList;
    }

    /**
     * The id is compared, ignoring case, against each entry's id as a string, and the first
     * match's name is returned. No match, a missing list or a null id (where the equalsIgnoreCase
     * call throws) all yield null.
     */
    public static String getDepartmentName(String departmentId) {
        String asString = null;
        try {
            Hashtable config = ApiClient.getConfig();
            if (config != null) {
                try {
                    ArrayList arrayList = (ArrayList) config.get("departments");
                    for (int i = 0; i < arrayList.size(); i++) {
                        Hashtable department = (Hashtable) arrayList.get(i);
                        if (departmentId.equalsIgnoreCase(ApiClient.asString(department.get("id")))) {
                            return ApiClient.asString(department.get("name"));
                        }
                    }
                    return asString;
                } catch (Exception e) {
                    boolean loggingEnabled = AppState.loggingEnabled;
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor threadPoolExecutor = ApiClient.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
        return asString;
    }

    /**
     * Uses the same case-insensitive first-match rule as getDepartmentName, but checks for a null
     * id or missing list up front and wraps the whole matching entry as an AgentInfo.
     */
    public static AgentInfo getDepartmentById(String departmentId) {
        AgentInfo agentInfo = null;
        try {
            Hashtable config = ApiClient.getConfig();
            if (config != null && departmentId != null) {
                try {
                    ArrayList arrayList = (ArrayList) config.get("departments");
                    if (arrayList != null) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            Hashtable department = (Hashtable) arrayList.get(i);
                            if (departmentId.equalsIgnoreCase(ApiClient.asString(department.get("id")))) {
                                return new AgentInfo(department);
                            }
                        }
                        return agentInfo;
                    }
                } catch (Exception e) {
                    boolean loggingEnabled = AppState.loggingEnabled;
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor threadPoolExecutor = ApiClient.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
        return agentInfo;
    }

    /**
     * Filtering happens only when isTrigger is set and a trigger_depts preference exists. That
     * preference's JSON array is parsed, and departments whose id equals an element are kept in
     * their original order; this is a case-sensitive equals match, unlike the lookups above. If
     * the parse gives null, the result is empty.
     */
    public static ArrayList getFilteredDepartments(boolean isTrigger) {
        ArrayList departments = DepartmentUtils.getDepartments();
        if (isTrigger && UiUtils.getPrefs().getString("trigger_depts", null) != null) {
            ArrayList ids = (ArrayList)
                    JsonParser.parse(UiUtils.getPrefs().getString("trigger_depts", ""));
            ArrayList filtered = new ArrayList();
            for (AgentInfo dept : (ArrayList<AgentInfo>) departments)
                if (ids != null && ids.contains(dept.id))
                    filtered.add(dept);
            departments = filtered;
        }
        ArrayList groupedList = new ArrayList();
        int themeId = app.livechat.ThemeHolder.theme;
        return departments;
    }
}
