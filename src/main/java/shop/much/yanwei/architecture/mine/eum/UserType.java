package shop.much.yanwei.architecture.mine.eum;

/**
 * Kind of user, as the server names it in userType.
 */
public enum UserType {
    CUSTOMER,
    EMPLOYEE,
    MEMBER
}
