package permission;

/**
 * The fragment component's part for VipUnlockDialog, which stays outside the build (README): nothing
 * opens that dialog, and its binding and layout are missing, so it has no inject method here.
 */
public interface PermissionComponent {
}
