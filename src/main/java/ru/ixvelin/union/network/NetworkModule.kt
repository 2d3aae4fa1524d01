/*
 * Builds the Koin definitions for the app's HTTP stack. These are one shared Moshi, two
 * OkHttpClient and Retrofit pairs told apart by qualifiers, the interceptors and token pieces they
 * use, and one Retrofit proxy per API interface. The unauthorized pair has error handling, headers
 * and logging; the authorized pair adds TokenInterceptor and an OkHttp Authenticator, both built
 * around the same TokenManager instance. Each API binding resolves one of the two Retrofit
 * singles, which in turn resolves its client, interceptors and ServerConnectRepository. So the
 * first API injected triggers that whole chain, and later ones reuse it.
 */
package ru.ixvelin.union.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.openapitools.client.apis.AccountingObjectCategoryControllerApi
import org.openapitools.client.apis.AccountingObjectCharacteristicValueControllerApi
import org.openapitools.client.apis.AccountingObjectControlIndicatorControllerApi
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.AccountingObjectFileControllerApi
import org.openapitools.client.apis.AccountingObjectSaveControllerApi
import org.openapitools.client.apis.AccountingObjectSimpleAdditionalFieldValueControllerApi
import org.openapitools.client.apis.AccountingObjectStatusControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyAdditionalFieldValueControllerApi
import org.openapitools.client.apis.AccountingObjectVocabularyCharacteristicValueControllerApi
import org.openapitools.client.apis.ActionBaseControllerApi
import org.openapitools.client.apis.ActionCrudControllerApi
import org.openapitools.client.apis.ActionRecordControllerApi
import org.openapitools.client.apis.ActionRemainsRecordControllerApi
import org.openapitools.client.apis.ActionStatusControllerApi
import org.openapitools.client.apis.ActionSupControllerApi
import org.openapitools.client.apis.ActionTypeControllerApi
import org.openapitools.client.apis.ActiveDirectoryControllerApi
import org.openapitools.client.apis.AuthUserControllerApi
import org.openapitools.client.apis.BalanceUnitControllerApi
import org.openapitools.client.apis.BlindInventoryControllerApi
import org.openapitools.client.apis.BlindInventoryRecordControllerApi
import org.openapitools.client.apis.BlindInventoryRulesSettingsControllerApi
import org.openapitools.client.apis.BlindInventoryUnknownRecordControllerApi
import org.openapitools.client.apis.BookkeepingInvoiceControllerApi
import org.openapitools.client.apis.BuildingControllerApi
import org.openapitools.client.apis.CharacteristicEquipmentTypeControllerApi
import org.openapitools.client.apis.CounterpartyControllerApi
import org.openapitools.client.apis.DeprecatedAccountingObjectDeprecatedSyncControllerApi
import org.openapitools.client.apis.DismountingControllerApi
import org.openapitools.client.apis.EmployeeControllerApi
import org.openapitools.client.apis.EmployeePinCodeControllerApi
import org.openapitools.client.apis.EmployeeStatusControllerApi
import org.openapitools.client.apis.EntityModelTypeControllerApi
import org.openapitools.client.apis.EquipmentTypeControllerApi
import org.openapitools.client.apis.ExtractMyUserInformationControllerApi
import org.openapitools.client.apis.FirebaseTokenControllerApi
import org.openapitools.client.apis.FixedAssetsClassesControllerApi
import org.openapitools.client.apis.FloorControllerApi
import org.openapitools.client.apis.InspectionRecordsControllerApi
import org.openapitools.client.apis.InspectionsControllerApi
import org.openapitools.client.apis.InventoryBaseControllerApi
import org.openapitools.client.apis.InventoryCheckersControllerApi
import org.openapitools.client.apis.InventoryLocationControllerApi
import org.openapitools.client.apis.InventoryNomenclatureRecordControllerApi
import org.openapitools.client.apis.InventoryRecordControllerApi
import org.openapitools.client.apis.InventoryRecordStatusControllerApi
import org.openapitools.client.apis.InventoryRestControllerApi
import org.openapitools.client.apis.InventoryRulesSettingsControllerApi
import org.openapitools.client.apis.InventoryStateControllerApi
import org.openapitools.client.apis.InventoryTypeControllerApi
import org.openapitools.client.apis.InventoryUnknownNomenclatureRecordControllerApi
import org.openapitools.client.apis.JwtAuthControllerApi
import org.openapitools.client.apis.LabelTypeControllerApi
import org.openapitools.client.apis.MalfunctionControllerApi
import org.openapitools.client.apis.MalfunctionSeverityControllerApi
import org.openapitools.client.apis.ManualInputReasonController
import org.openapitools.client.apis.MeasurementUnitsControllerApi
import org.openapitools.client.apis.MountingControllerApi
import org.openapitools.client.apis.NomenclatureControllerApi
import org.openapitools.client.apis.NomenclatureGroupControllerApi
import org.openapitools.client.apis.PlantControllerApi
import org.openapitools.client.apis.PlantLocationLinkControllerApi
import org.openapitools.client.apis.PlantStoreLinkControllerApi
import org.openapitools.client.apis.PremisesControllerApi
import org.openapitools.client.apis.PrintJobControllerApi
import org.openapitools.client.apis.ProducerControllerApi
import org.openapitools.client.apis.ProjectsControllerApi
import org.openapitools.client.apis.QuickTasksControllerApi
import org.openapitools.client.apis.ReceptionItemControllerApi
import org.openapitools.client.apis.RemainsControllerApi
import org.openapitools.client.apis.RoutineTaskEmployeeRecordsControllerApi
import org.openapitools.client.apis.RoutineTasksControllerApi
import org.openapitools.client.apis.SimpleAdditionalFieldControllerApi
import org.openapitools.client.apis.StoreControllerApi
import org.openapitools.client.apis.StructuralUnitControllerApi
import org.openapitools.client.apis.SyncSettingsControllerApi
import org.openapitools.client.apis.SystemSettingsControllerApi
import org.openapitools.client.apis.TerminalInformationControllerApi
import org.openapitools.client.apis.TerminalNomenclatureNumeratorControllerApi
import org.openapitools.client.apis.TerminalRemainsNumeratorControllerApi
import org.openapitools.client.apis.TransitAccountingObjectRecordCrudControllerApi
import org.openapitools.client.apis.TransitCrudControllerApi
import org.openapitools.client.apis.TransitStatusControllerApi
import org.openapitools.client.apis.TransitTypeControllerApi
import org.openapitools.client.apis.UnionGuestLoginControllerApi
import org.openapitools.client.apis.VehiclesControllerApi
import org.openapitools.client.apis.VocabularyAdditionalFieldControllerApi
import org.openapitools.client.apis.VocabularyAdditionalFieldValueControllerApi
import org.openapitools.client.apis.VocabularyCharacteristicEquipmentTypeControllerApi
import org.openapitools.client.apis.VocabularyCharacteristicValueControllerApi
import org.openapitools.client.apis.WorkPlaceControllerApi
import org.openapitools.client.apis.WorkTypeControllerApi
import org.openapitools.client.apis.WriteTagJobControllerApi
import org.openapitools.client.apis.WriteTagJobRecordControllerApi
import org.openapitools.client.apis.WriteTagJobRemainsRecordControllerApi
import org.openapitools.client.custom_api.AccountingObjectApi
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.custom_api.BranchesApi
import org.openapitools.client.custom_api.CounterpartyApi
import org.openapitools.client.custom_api.DepartmentApi
import org.openapitools.client.custom_api.EmployeeApi
import org.openapitools.client.custom_api.EquipmentTypeApi
import org.openapitools.client.custom_api.LocationApi
import org.openapitools.client.custom_api.NomenclaturesApi
import org.openapitools.client.custom_api.OrderApi
import org.openapitools.client.custom_api.OrganizationApi
import org.openapitools.client.custom_api.ProducerApi
import org.openapitools.client.custom_api.ReceptionItemCategoryApi
import org.openapitools.client.custom_api.RegionApi
import org.openapitools.client.custom_api.ReserveApi
import org.openapitools.client.custom_api.StyleControllerApi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.custom_api.TerminalLocationControllerApi
import org.openapitools.client.infrastructure.BigDecimalAdapter
import org.openapitools.client.infrastructure.WholeRow
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.ixvelin.token_auth.Authenticator
import ru.ixvelin.token_auth.TokenInterceptor
import ru.ixvelin.token_auth.TokenManager
import ru.ixvelin.union.authMain.domain.TokenManagerImpl
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/**
 * Silences the IDE inspection that marks explicit type arguments such as get<Moshi>() as
 * removable. Keeping them shows the bound type of each definition at a glance, and for the two
 * OkHttpClient and two Retrofit bindings the type together with the qualifier decides which one is
 * resolved.
 */
@Suppress("RemoveExplicitTypeArguments")
object NetworkModule {

    /**
     * Public, unlike the other three qualifiers, so code outside this object can resolve the
     * authorized OkHttpClient, with its token step and Authenticator, by passing this value to
     * get(). Koin matches named qualifiers by their string, so the four strings must stay
     * distinct: two definitions of one type under the same name could no longer be told apart.
     */
    val AUTHORIZED_CLIENT_QUALIFIER = named("authorizedClient")
    private val AUTHORIZED_RETROFIT_QUALIFIER = named("authorizedRetrofit")
    private val UNAUTHORIZED_CLIENT_QUALIFIER = named("unauthorizedClient")
    private val UNAUTHORIZED_RETROFIT_QUALIFIER = named("unauthorizedRetrofit")

    /**
     * Two hours as a Kotlin Duration; inWholeSeconds turns it into 7200 for each OkHttp timeout
     * setter below. OkHttp stores these as int milliseconds, so 7200 s becomes 7,200,000 ms, far
     * under the limit of about 24.8 days (Integer.MAX_VALUE ms) beyond which the builder throws.
     * Connect, read and write timeouts bound single waits, such as the gap between received bytes,
     * not the whole call; no callTimeout is set, so a call as a whole has no limit.
     */
    private val timeout = 7200.seconds

    /**
     * Every definition here is a Koin single without createdAtStart, so nothing is built when the
     * module is loaded. Each instance is created on its first resolution and reused afterwards,
     * and its own get() calls resolve dependencies from the same container at that moment. A
     * missing dependency therefore shows up as a Koin resolution error on first use, not at
     * startup.
     */
    val module = module {

        // One Moshi shared by both Retrofit instances. Adapters passed to add() are consulted in
        // the order added and before Moshi's built-in ones, so BigDecimalAdapter and
        // WholeRow.Factory win for whatever types they claim. KotlinJsonAdapterFactory, added
        // last, then handles the remaining Kotlin classes by reflection ahead of Moshi's own class
        // adapter.
        single<Moshi> {
            Moshi.Builder()
                .add(BigDecimalAdapter())
                .add(WholeRow.Factory)
                .add(KotlinJsonAdapterFactory()).build()
        }

        // Retrofit asks converter factories in the order added. ScalarsConverterFactory claims
        // String, primitives and their boxed types, so such bodies pass as plain text and only
        // other types reach Moshi. The Moshi factory accepts any type, so a factory added after it
        // would never be asked.
        single<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER) {
            // readyServerUrl is read once, when this single is first created; HeadersInterceptor
            // sends each call to the server that the settings name at that moment, so a later
            // change of server URL reaches the next calls. Retrofit rejects a base URL whose path
            // does not end in "/".
            Retrofit.Builder()
                .baseUrl(get<ServerConnectRepository>().getReadyServerUrl())
                .client(get<OkHttpClient>(UNAUTHORIZED_CLIENT_QUALIFIER))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                .build()
        }
        // The unauthorized client sets no Authenticator, so OkHttp keeps its default that declines
        // every challenge and a 401 response reaches the caller unchanged. Starting from a fresh
        // OkHttpClient() gives this client its own connection pool and dispatcher, separate from
        // the authorized client's.
        single<OkHttpClient>(UNAUTHORIZED_CLIENT_QUALIFIER) {
            // Application interceptors run in the order added on the way out and in reverse on the
            // way back. A request passes ErrorHandlerInterceptor, then HeadersInterceptor, then
            // the logger; the response returns through the logger, HeadersInterceptor and finally
            // ErrorHandlerInterceptor. Being outermost, ErrorHandlerInterceptor sees both the
            // final response and any exception thrown further in.
            OkHttpClient().newBuilder()
                .connectTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .readTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .addInterceptor(get<ErrorHandlerInterceptor>())
                .addInterceptor(get<HeadersInterceptor>())
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // NONE makes the logger hand each call straight on. Raising it to HEADERS or
                    // BODY logs every call on this client, including the headers
                    // HeadersInterceptor has added, since the logger runs after it.
                    level = HttpLoggingInterceptor.Level.NONE // for debug
                })
                .build()
        }

        // Built the same way as the unauthorized Retrofit except for the client, so both share one
        // Moshi and the same converter order. They are separate singles, and each reads the server
        // URL when it is itself first created, which may be at different moments.
        single<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER) {
            Retrofit.Builder()
                .baseUrl(get<ServerConnectRepository>().getReadyServerUrl())
                .client(get<OkHttpClient>(AUTHORIZED_CLIENT_QUALIFIER))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                .build()
        }
        // OkHttp calls the Authenticator when a response comes back 401. If it returns a request,
        // OkHttp resends it from its retry layer, below the application interceptors, so
        // TokenInterceptor, HeadersInterceptor and the logger do not run on the resend. The
        // request the Authenticator receives is the one those interceptors produced, so what they
        // added survives only if it builds on that request. If it returns null, the 401 travels
        // back to the caller.
        single<OkHttpClient>(AUTHORIZED_CLIENT_QUALIFIER) {
            // Going out, the order is ErrorHandlerInterceptor, TokenInterceptor,
            // HeadersInterceptor, then the logger. ErrorHandlerInterceptor therefore sees a
            // response only after any Authenticator retry has finished. A 401 that the
            // Authenticator resolves reaches it as the retried response, and one it declines
            // reaches it as the 401. After 20 follow-ups OkHttp stops with a ProtocolException,
            // which also passes out through ErrorHandlerInterceptor.
            OkHttpClient().newBuilder()
                .connectTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .readTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeout.inWholeSeconds, TimeUnit.SECONDS)
                .authenticator(get<Authenticator>())
                .addInterceptor(get<ErrorHandlerInterceptor>())
                .addInterceptor(get<TokenInterceptor>())
                .addInterceptor(get<HeadersInterceptor>())
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // Added last, so a raised level would show each request after TokenInterceptor
                    // and HeadersInterceptor have changed it. It would not show a request resent
                    // for the Authenticator, because that resend happens below the application
                    // interceptors.
                    level = HttpLoggingInterceptor.Level.NONE // for debug
                })
                .build()
        }

        // One instance sits in both clients' chains, so the unauthorized and authorized clients
        // hand their calls to the same object.
        single<ErrorHandlerInterceptor> {
            ErrorHandlerInterceptor()
        }

        // The same TokenManager instance goes to both TokenInterceptor and Authenticator, so the
        // request path and the 401 path share whatever token state it holds. It is built at the
        // latest when the authorized client is first resolved, and AuthMainRepository and
        // UniqueDeviceIdRepository are resolved at that same moment.
        single<TokenManager> {
            TokenManagerImpl(
                get<AuthMainRepository>(),
                get<UniqueDeviceIdRepository>()
            )
        }
        // In this module only the authorized client uses it, so calls through the unauthorized
        // Retrofit never pass through it.
        single<TokenInterceptor> {
            TokenInterceptor(
                get<TokenManager>()
            )
        }
        // Takes ServerConnectRepository, the same dependency the two Retrofit definitions read
        // their base URL from. One instance serves both clients, and on the authorized path it
        // runs after TokenInterceptor.
        single<HeadersInterceptor> {
            HeadersInterceptor(get<ServerConnectRepository>())
        }
        // Passed to OkHttpClient.Builder.authenticator(), so this type is an OkHttp Authenticator
        // and receives the 401 response together with its request. Only the authorized client sets
        // it.
        single<Authenticator> {
            Authenticator(
                get<TokenManager>()
            )
        }

        // These four auth bindings use the unauthorized Retrofit, so their calls go out with no
        // TokenInterceptor step and no Authenticator. Resolving them also does not build
        // TokenManager or the repositories it needs.
        single<AuthApi> { get<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER).create(AuthApi::class.java) }
        single<JwtAuthControllerApi> { get<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER).create(JwtAuthControllerApi::class.java) }
        single<AuthUserControllerApi> { get<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER).create(AuthUserControllerApi::class.java) }
        single<UnionGuestLoginControllerApi> { get<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER).create(UnionGuestLoginControllerApi::class.java) }

        // Retrofit.create returns a proxy that turns each annotated method into an HTTP call on
        // the authorized client, and the single keeps one proxy per interface. create rejects a
        // type that is not an interface as soon as the binding is resolved. Each method's
        // annotations are parsed on its first call, so a bad endpoint declaration fails then
        // rather than here.
        single<NomenclaturesApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(NomenclaturesApi::class.java)
        }

        single<OrganizationApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(OrganizationApi::class.java)
        }

        single<DepartmentApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(DepartmentApi::class.java)
        }

        single<EmployeeApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EmployeeApi::class.java)
        }

        single<ProducerApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ProducerApi::class.java)
        }

        single<CounterpartyApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(CounterpartyApi::class.java)
        }

        single<RegionApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(RegionApi::class.java)
        }

        single<BranchesApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BranchesApi::class.java)
        }

        single<AccountingObjectApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectApi::class.java)
        }

        single<AccountingObjectControlIndicatorControllerApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectControlIndicatorControllerApi::class.java)
        }

        single<LocationApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(LocationApi::class.java)
        }

        single<EquipmentTypeApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EquipmentTypeApi::class.java)
        }

        single<SyncControllerApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(SyncControllerApi::class.java)
        }

        single<ReserveApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ReserveApi::class.java)
        }

        single<OrderApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(OrderApi::class.java)
        }

        single<ReceptionItemCategoryApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ReceptionItemCategoryApi::class.java)
        }
        single<ExtractMyUserInformationControllerApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ExtractMyUserInformationControllerApi::class.java)
        }

        // StyleControllerApi is the one binding after the auth group that uses the unauthorized
        // Retrofit. Its calls carry no token step, and a 401 from them is not handed to the
        // Authenticator. Every other API below uses the authorized Retrofit.
        single<StyleControllerApi> { get<Retrofit>(UNAUTHORIZED_RETROFIT_QUALIFIER).create(StyleControllerApi::class.java) }
        single<AccountingObjectFileControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectFileControllerApi::class.java) }

        single<LabelTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(LabelTypeControllerApi::class.java) }
        single<AccountingObjectControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectControllerApi::class.java) }
        single<DeprecatedAccountingObjectDeprecatedSyncControllerApi> {
            get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(DeprecatedAccountingObjectDeprecatedSyncControllerApi::class.java)
        }
        single<TerminalLocationControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(
            TerminalLocationControllerApi::class.java) }
        // CounterpartyControllerApi and CounterpartyApi above are different interfaces, so Koin
        // keeps two bindings and two proxies over the same authorized Retrofit, and injecting one
        // does not give the other. The same holds for other pairs across the apis and custom_api
        // packages, such as EmployeeApi and EmployeeControllerApi.
        single<CounterpartyControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(CounterpartyControllerApi::class.java) }
        single<AccountingObjectStatusControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectStatusControllerApi::class.java) }
        single<StructuralUnitControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(StructuralUnitControllerApi::class.java) }
        single<RemainsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(RemainsControllerApi::class.java) }
        single<EmployeeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EmployeeControllerApi::class.java) }
        single<EquipmentTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EquipmentTypeControllerApi::class.java) }
        single<NomenclatureControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(NomenclatureControllerApi::class.java) }
        single<NomenclatureGroupControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(NomenclatureGroupControllerApi::class.java) }
        single<BalanceUnitControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BalanceUnitControllerApi::class.java) }
        single<ProjectsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ProjectsControllerApi::class.java) }
        single<MeasurementUnitsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(MeasurementUnitsControllerApi::class.java) }
        single<PlantControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(PlantControllerApi::class.java) }
        single<PlantLocationLinkControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(PlantLocationLinkControllerApi::class.java) }
        single<PlantStoreLinkControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(PlantStoreLinkControllerApi::class.java) }
        single<StoreControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(StoreControllerApi::class.java) }
        single<WriteTagJobControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(WriteTagJobControllerApi::class.java) }
        single<PrintJobControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(PrintJobControllerApi::class.java) }
        single<WriteTagJobRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(WriteTagJobRecordControllerApi::class.java) }
        single<WriteTagJobRemainsRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(WriteTagJobRemainsRecordControllerApi::class.java) }
        single<VehiclesControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(VehiclesControllerApi::class.java) }
        single<ActionCrudControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionCrudControllerApi::class.java) }
        single<ActionRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionRecordControllerApi::class.java) }
        single<ActionRemainsRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionRemainsRecordControllerApi::class.java) }
        single<AccountingObjectCategoryControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectCategoryControllerApi::class.java) }
        single<InventoryRestControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryRestControllerApi::class.java) }
        single<InventoryCheckersControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryCheckersControllerApi::class.java) }
        single<InventoryRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryRecordControllerApi::class.java) }
        single<InventoryNomenclatureRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryNomenclatureRecordControllerApi::class.java) }
        single<ActionSupControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionSupControllerApi::class.java) }
        single<SyncSettingsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(SyncSettingsControllerApi::class.java) }
        single<TerminalRemainsNumeratorControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TerminalRemainsNumeratorControllerApi::class.java) }
        single<TerminalNomenclatureNumeratorControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TerminalNomenclatureNumeratorControllerApi::class.java) }
        single<TerminalInformationControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TerminalInformationControllerApi::class.java) }
        single<ActionBaseControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionBaseControllerApi::class.java) }
        single<ActionStatusControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionStatusControllerApi::class.java) }
        single<ActionTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActionTypeControllerApi::class.java) }
        single<EmployeeStatusControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EmployeeStatusControllerApi::class.java) }
        single<EntityModelTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EntityModelTypeControllerApi::class.java) }
        single<InventoryBaseControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryBaseControllerApi::class.java) }
        single<InventoryRecordStatusControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryRecordStatusControllerApi::class.java) }
        single<InventoryStateControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryStateControllerApi::class.java) }
        single<InventoryTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryTypeControllerApi::class.java) }
        single<ProducerControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ProducerControllerApi::class.java) }
        single<BookkeepingInvoiceControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BookkeepingInvoiceControllerApi::class.java) }
        single<ReceptionItemControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ReceptionItemControllerApi::class.java) }
        single<FixedAssetsClassesControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(FixedAssetsClassesControllerApi::class.java) }
        single<AccountingObjectSimpleAdditionalFieldValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectSimpleAdditionalFieldValueControllerApi::class.java) }
        single<AccountingObjectVocabularyAdditionalFieldValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectVocabularyAdditionalFieldValueControllerApi::class.java) }
        single<AccountingObjectVocabularyCharacteristicValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectVocabularyCharacteristicValueControllerApi::class.java) }
        single<AccountingObjectCharacteristicValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectCharacteristicValueControllerApi::class.java) }
        single<CharacteristicEquipmentTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(CharacteristicEquipmentTypeControllerApi::class.java) }
        single<VocabularyCharacteristicEquipmentTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(VocabularyCharacteristicEquipmentTypeControllerApi::class.java) }
        single<SimpleAdditionalFieldControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(SimpleAdditionalFieldControllerApi::class.java) }
        single<VocabularyAdditionalFieldControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(VocabularyAdditionalFieldControllerApi::class.java) }
        single<VocabularyCharacteristicValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(VocabularyCharacteristicValueControllerApi::class.java) }
        single<VocabularyAdditionalFieldValueControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(VocabularyAdditionalFieldValueControllerApi::class.java) }
        single<ActiveDirectoryControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ActiveDirectoryControllerApi::class.java) }
        single<AccountingObjectSaveControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(AccountingObjectSaveControllerApi::class.java) }
        single<BuildingControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BuildingControllerApi::class.java) }
        single<FloorControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(FloorControllerApi::class.java) }
        single<PremisesControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(PremisesControllerApi::class.java) }
        single<WorkPlaceControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(WorkPlaceControllerApi::class.java) }
        single<InventoryLocationControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryLocationControllerApi::class.java) }
        single<TransitCrudControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TransitCrudControllerApi::class.java) }
        single<TransitAccountingObjectRecordCrudControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TransitAccountingObjectRecordCrudControllerApi::class.java) }
        single<TransitTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TransitTypeControllerApi::class.java) }
        single<TransitStatusControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(TransitStatusControllerApi::class.java) }
        single<SystemSettingsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(SystemSettingsControllerApi::class.java) }
        single<FirebaseTokenControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(FirebaseTokenControllerApi::class.java) }
        single<QuickTasksControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(QuickTasksControllerApi::class.java) }
        single<InspectionsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InspectionsControllerApi::class.java) }
        single<InspectionRecordsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InspectionRecordsControllerApi::class.java) }
        single<MalfunctionControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(MalfunctionControllerApi::class.java) }
        single<MalfunctionSeverityControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(MalfunctionSeverityControllerApi::class.java) }
        single<MountingControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(MountingControllerApi::class.java) }
        single<DismountingControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(DismountingControllerApi::class.java) }
        single<ManualInputReasonController> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(ManualInputReasonController::class.java) }
        single<BlindInventoryControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BlindInventoryControllerApi::class.java) }
        single<BlindInventoryRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BlindInventoryRecordControllerApi::class.java) }
        single<RoutineTaskEmployeeRecordsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(RoutineTaskEmployeeRecordsControllerApi::class.java) }
        single<RoutineTasksControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(RoutineTasksControllerApi::class.java) }
        single<EmployeePinCodeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(EmployeePinCodeControllerApi::class.java) }
        single<BlindInventoryUnknownRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BlindInventoryUnknownRecordControllerApi::class.java) }
        single<InventoryUnknownNomenclatureRecordControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryUnknownNomenclatureRecordControllerApi::class.java) }
        single<InventoryRulesSettingsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(InventoryRulesSettingsControllerApi::class.java) }
        single<BlindInventoryRulesSettingsControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(BlindInventoryRulesSettingsControllerApi::class.java) }
        // A new endpoint interface goes into this block as one more single. Use the authorized
        // Retrofit if its calls need the token step and Authenticator, and the unauthorized one
        // otherwise. Koin keys each single by type and qualifier, so a second unqualified binding
        // of an interface already listed would not give a separate instance.
        single<WorkTypeControllerApi> { get<Retrofit>(AUTHORIZED_RETROFIT_QUALIFIER).create(WorkTypeControllerApi::class.java) }
    }
}
