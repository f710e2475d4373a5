package com.galrera.listening.mainscreen

/**
 * An empty marker. The instance MainFactory returns also implements Devices1Deps.
 */
internal interface MainDeps {
}
