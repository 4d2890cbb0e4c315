package supportinjectors;

import com.dordefen.menupilot.ui.support.SupportNewTicketFragment;

/**
 * Fragment-component hook that injects a SupportNewTicketFragment.
 */
public interface SupportNewTicketFragment_GeneratedInjector {
    void injectSupportNewTicketFragment(SupportNewTicketFragment fragment);
}
