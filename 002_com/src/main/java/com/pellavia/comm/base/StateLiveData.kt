/*
 * Pairs a stream of T with a companion state stream. Each setter writes a status code, plus error
 * or page details where given, into one StateEntity and pushes it to state.
 */
package com.pellavia.comm.base

import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.comm.entity.StateEntity

class StateLiveData<T> : UnPeekLiveData<T>() {

  val state = UnPeekLiveData<StateEntity>()
  /**
   * Every setter reuses this one object, so state always receives the same instance. Fields a call
   * does not set keep earlier values: after setError then setBefore, errorMsg still holds the old
   * message.
   */
  private var stateEntity: StateEntity = StateEntity()

  fun allowNull(allowNullValue: Boolean): StateLiveData<T> {
    this.allowNullValue = allowNullValue
    return this
  }

  fun setBefore(code: Int) {
    stateEntity.stateCode = code
    state.value = stateEntity
  }

  fun setComplete(code: Int) {
    stateEntity.stateCode = code
    state.value = stateEntity
  }

  fun setError(code: Int, curErrorMsg: String, curErrorCode: Int) {
    stateEntity.stateCode = code
    stateEntity.errorMsg = curErrorMsg
    stateEntity.errorCode = curErrorCode
    state.value = stateEntity
  }

  fun setHasMore(code: Int, curPage: List<*>) {
    stateEntity.stateCode = code
    stateEntity.page = curPage
    state.value = stateEntity
  }

  fun setHasMore(code: Int) {
    stateEntity.stateCode = code
    state.value = stateEntity
  }

}
