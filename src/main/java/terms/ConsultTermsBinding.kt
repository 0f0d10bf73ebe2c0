package terms

// The auth-user use case is a role of the merged ConsultTermsBinding
typealias ConsultTermsBinding = app.core2.ConsultTermsBinding
