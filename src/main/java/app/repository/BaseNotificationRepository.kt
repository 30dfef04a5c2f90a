/*
 * Declares an abstract base type that implements CatalogApi without adding any members.
 */
package app.repository

import repository.CatalogApi

abstract class BaseNotificationRepository : CatalogApi
