// Stand-in for the AppLovin MAX SDK: a load error; not the real SDK.
package com.applovin.mediation;

/**
 * Only the message is offered here; the real interface also gives a code.
 */
public interface MaxError {
    String getMessage();
}
