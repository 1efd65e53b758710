/*
 * A Serializable holder for a ticket response: an issue type plus a list of Ticket entries, each
 * holding a ticket string and its expiry as a string. Nothing here validates or parses the expiry.
 */
package com.pelridor.xchat_core.auth;

import java.io.Serializable;
import java.util.List;

public class TicketInfo implements Serializable {

    private String issue_type;
    /**
     * Null until set; toString then prints tickets=null.
     */
    private List<Ticket> tickets;

    public String getIssue_type() {
        return issue_type;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public String toString() {
        return "TicketInfo{" +
                "issue_type='" + issue_type + '\'' +
                ", tickets=" + tickets +
                '}';
    }


    /**
     * Static and Serializable itself, so list elements can be serialized along with the enclosing
     * TicketInfo.
     */
    public static class Ticket implements Serializable {
        private String expires_in;
        private String ticket;

        public String getExpires_in() {
            return expires_in;
        }

        public String getTicket() {
            return ticket;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        @Override
        public String toString() {
            // Prints ticket before expires_in, the reverse of the field declaration order.
            return "Ticket{" +
                    "ticket='" + ticket + '\'' +
                    ", expires_in='" + expires_in + '\'' +
                    '}';
        }
    }


}
