package com.jalvalia.android.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A poll tied to an object type and object id, with choices, a time window and answer state.
 */
public interface IPoll {
	public Long getId();

	List<IPollChoice> getChoices();

	EPollType getType();

	Date getStartTime();

	Date getEndTime();

	String getTitle();

	IClientObjectType getObjectType();
	
	String getObjectId();
	
	Map<String, Integer> getPollResults(boolean hasIdentity) throws Exception;

	boolean postPollAnswer(List<IPollChoice> choices) throws Exception;
	
	boolean isAnswered();
}
