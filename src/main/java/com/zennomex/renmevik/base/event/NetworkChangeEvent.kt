/*
 * Empty marker event with no data; the @Inject constructor lets Dagger create instances.
 */
package com.zennomex.renmevik.base.event

import javax.inject.Inject

class NetworkChangeEvent @Inject constructor()
