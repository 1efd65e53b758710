/*
 * Ticket-queue listener whose callback ignores every dispatcher it receives.
 */
package unnamed;

public final class NoOpTicketListener implements TicketQueueListener {
    @Override
    public final void onQueueTicket(ValueDispatcher cont) {}
}
