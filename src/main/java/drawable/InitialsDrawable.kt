package drawable

/** The staff details' initials placeholder: the same drawable as the staff list's (built through its builder's fields). */
typealias InitialsDrawable = avatar.AvatarPlaceholderDrawable
