package athleticsmodel

// One page of scores; total is the number of pages the server has
data class AthleticsScoresResponse(
    val total: Int,
    val scores: List<AthleticsScore>
)
