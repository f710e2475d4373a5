/*
 * Empty marker type that the nested module Listener interfaces extend.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface ModuleListener
