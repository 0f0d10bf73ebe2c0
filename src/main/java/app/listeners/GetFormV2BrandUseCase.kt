package app.listeners

/**
 * Hands the breadcrumb adapter's rows the view that owns them, so a crumb click can reach the
 * view's listener and list.
 */
class GetFormV2BrandUseCase(val view: Any?)
