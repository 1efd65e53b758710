/*
 * A page of invited-people results: the list of InvitationPeopleInfo records plus two int
 * counters, invitationNew and invitationTotal. The counters are stored as given and are never
 * computed from the list's size.
 */
package com.pelridor.xchat_core.invitation;

import java.util.List;

public class InvitationPeopleResult {

    private int invitationNew;
    private int invitationTotal;
    /**
     * Null until setRecordList is called, so callers that loop over getRecordList must handle
     * null.
     */
    private List<InvitationPeopleInfo> recordList;

    public int getInvitationNew() {
        return this.invitationNew;
    }

    public int getInvitationTotal() {
        return this.invitationTotal;
    }

    public List<InvitationPeopleInfo> getRecordList() {
        return this.recordList;
    }

    public void setInvitationNew(int invitationNewTemp) {
        this.invitationNew = invitationNewTemp;
    }

    public void setInvitationTotal(int invitationTotalTemp) {
        this.invitationTotal = invitationTotalTemp;
    }

    public void setRecordList(List<InvitationPeopleInfo> recordListTemp) {
        this.recordList = recordListTemp;
    }

    /**
     * recordList is printed with List.toString, which calls InvitationPeopleInfo.toString for each
     * entry.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvitationPeopleResult{recordList=");
        sb.append(this.recordList);
        sb.append(", invitationTotal=");
        sb.append(this.invitationTotal);
        sb.append(", invitationNew=");
        sb.append(this.invitationNew);
        sb.append('}');
        return sb.toString();
    }
}
