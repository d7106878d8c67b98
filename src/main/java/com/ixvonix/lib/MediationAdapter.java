package com.ixvonix.lib;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters> {

    /**
     * Returns the class of the additional parameters this adapter accepts.
     */
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();

    /** Returns the class of the server parameters. */
    Class<SERVER_PARAMETERS> getServerParametersType();

    void destroy();

}
