/*
 * An abstract class with no body of its own that implements twenty-one interfaces, so one concrete
 * subclass is an instance of all of them together.
 */
package unnamed;

public abstract class MultiInterfaceBase implements ActivityEntryPoint, FragmentEntryPoint, ViewEntryPoint,
        ServiceEntryPoint, ViewModelEntryPoint, ApplicationEntryPoint, ReceiverEntryPoint, WorkerEntryPoint,
        DialogEntryPoint, AdapterEntryPoint, RepositoryEntryPoint, NetworkEntryPoint, DatabaseEntryPoint,
        PreferencesEntryPoint, ImageLoaderEntryPoint, AnalyticsEntryPoint, PaymentEntryPoint, AudioEntryPoint,
        MessagingEntryPoint, EntryPointContract, NotificationEntryPoint {
}
