/*
 * Wraps RestauranteRepository for listing, lookup, saving and deletion, passing results through
 * unchanged. The update method loads the existing row and copies the scalar fields from the
 * incoming object. It replaces the horariosFuncionamento collection only when the incoming one is
 * non-null. Because it is transactional, the load, the collection change and the save commit
 * together.
 */
package com.br.evdenia.model.service;

import com.br.evdenia.model.model.Restaurante;
import com.br.evdenia.model.repository.RestauranteRepository;

import jakarta.transaction.Transactional;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RestauranteService {

    @Autowired
    private RestauranteRepository restauranteRepository;

    public List<Restaurante> findAll() {
        return restauranteRepository.findAll();
    }

    public Optional<Restaurante> findById(Long id) {
        return restauranteRepository.findById(id);
    }

    public Restaurante save(Restaurante restaurante) {
        return restauranteRepository.save(restaurante);
    }

    public void deleteById(Long id) {
        restauranteRepository.deleteById(id);
    }

    /**
     * An unknown id throws a RuntimeException rather than returning empty. Null scalar fields in
     * novosDados overwrite the stored values with null.
     */
    @Transactional
    public Restaurante atualizarRestaurante(Long id, Restaurante novosDados) {
        return restauranteRepository.findById(id)
                .map(restauranteExistente -> {
                    // Atualiza os campos simples
                    restauranteExistente.setNome(novosDados.getNome());
                    restauranteExistente.setTelefone(novosDados.getTelefone());
                    restauranteExistente.setEndereco(novosDados.getEndereco());
                    restauranteExistente.setCorHeader(novosDados.getCorHeader());
                    restauranteExistente.setCorFonte(novosDados.getCorFonte());
                    restauranteExistente.setInstagram(novosDados.getInstagram());
                    restauranteExistente.setLinkMaps(novosDados.getLinkMaps());

                    // Atualiza os horários de funcionamento
                    if (novosDados.getHorariosFuncionamento() != null) {
                        // The existing collection instance is cleared and refilled, not replaced.
                        // For example, stored horarios A and B with incoming C leave only C.
                        restauranteExistente.getHorariosFuncionamento().clear(); // Limpa os horários anteriores
                        novosDados.getHorariosFuncionamento().forEach(horario -> {
                            // Points each incoming horario at the restaurante being updated, so it
                            // references that row when saved.
                            horario.setRestaurante(restauranteExistente); // Garante a relação
                            restauranteExistente.getHorariosFuncionamento().add(horario);
                        });
                    }

                    // Salva o restaurante atualizado
                    return restauranteRepository.save(restauranteExistente);
                })
                .orElseThrow(() -> new RuntimeException("Restaurante não encontrado!"));
    }
}
