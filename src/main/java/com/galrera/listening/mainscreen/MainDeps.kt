package com.galrera.listening.mainscreen

/**
 * An empty marker. The instance MainFactory returns also implements Devices1Deps, or Devices2Deps
 * when the SMC feature flag is on.
 */
internal interface MainDeps {
}
