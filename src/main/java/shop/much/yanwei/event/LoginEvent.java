package shop.much.yanwei.event;

/**
 * Posted when the session is no longer valid; MainActivity logs out and opens the login screen.
 */
public class LoginEvent {
}
