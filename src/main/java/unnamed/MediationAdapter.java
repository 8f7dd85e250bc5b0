/*
 * Base adapter contract: destroy, plus the Class objects of its two type parameters.
 */
package unnamed;

public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ServerParameters> {
    void destroy();

    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersClass();

    Class<SERVER_PARAMETERS> getServerParametersClass();
}
