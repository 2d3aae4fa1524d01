package ru.ixvelin.union.urovok388pro.api

/**
 * Контракт контроллера сканера штрихкодов Selderix K388 Pro.
 */
interface SelderixK388ProBarcodeControllerApi {

  /**
   * Инициализирует контроллер сканера.
   */
  suspend fun initialize()

  /**
   * Запускает сессию сканирования.
   */
  suspend fun startBarcodeScan()

  /**
   * Останавливает сессию сканирования.
   */
  suspend fun stopBarcodeScan()

  /**
   * Закрывает контроллер.
   */
  suspend fun closeBarcodeReader()
}
