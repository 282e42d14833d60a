package com.lanvovex.marketresource.tv.parent.easemobutil.domain;

import java.io.Serializable;

/**
 * A friend or group request, as kept in the new-friends table.
 */
public class InviteMessage implements Serializable {

	public enum InviteMesageStatus {
		/** the other side asked to be my friend */
		BEINVITEED,
		/** the other side refused my request */
		BEREFUSED,
		/** the other side accepted my request */
		BEAGREED,
		/** someone asked to join my group */
		BEAPPLYED,
		/** I accepted */
		AGREED,
		/** I refused */
		REFUSED
	}

	private int id;
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;
	private String groupId;
	private String groupName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
