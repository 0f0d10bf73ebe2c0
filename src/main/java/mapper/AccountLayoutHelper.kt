package mapper

/** Maps account data to what the account layout shows. */
class AccountLayoutHelper
